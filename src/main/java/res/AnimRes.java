/*
 * Aliases animation ids from R under the same names: six _enter/_exit pairs plus pulse, each field
 * holding its R value.
 */
package res;

import ns.com.chick.R;

public final class AnimRes {
    /**
     * A renamed or deleted animation resource makes its line here fail to compile, so this list
     * must follow the resource files.
     */
    public static final int activity_enter = R.anim.activity_enter;
    public static final int activity_exit = R.anim.activity_exit;
    public static final int back_enter = R.anim.back_enter;
    public static final int back_exit = R.anim.back_exit;
    public static final int menu_enter = R.anim.menu_enter;
    public static final int menu_exit = R.anim.menu_exit;
    public static final int open_enter = R.anim.open_enter;
    public static final int open_exit = R.anim.open_exit;
    public static final int pulse = R.anim.pulse;
    public static final int settings_close_enter = R.anim.settings_close_enter;
    public static final int settings_close_exit = R.anim.settings_close_exit;
    public static final int settings_open_enter = R.anim.settings_open_enter;
    public static final int settings_open_exit = R.anim.settings_open_exit;
}
