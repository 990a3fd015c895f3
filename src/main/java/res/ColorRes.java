/*
 * Aliases three color ids from R under their resource names.
 */
package res;

import ns.com.chick.R;

public final class ColorRes {
    public static final int letterText = R.color.letterText;
    public static final int mix_off = R.color.mix_off;
    public static final int mix_on = R.color.mix_on;
}
