/*
 * Aliases the menu_dialog style id from R.
 */
package res;

import ns.com.chick.R;

public final class StyleRes {
    public static final int menu_dialog = R.style.menu_dialog;
}
