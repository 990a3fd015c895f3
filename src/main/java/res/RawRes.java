/*
 * Aliases the splash_video raw resource id from R.
 */
package res;

import ns.com.chick.R;

public final class RawRes {
    public static final int splash_video = R.raw.splash_video;
}
