/*
 * Aliases the one dimension id, letterTextSize, from R.
 */
package res;

import ns.com.chick.R;

public final class DimenRes {
    public static final int letterTextSize = R.dimen.letterTextSize;
}
