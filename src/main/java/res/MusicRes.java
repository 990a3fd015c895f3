/*
 * Aliases the back_music raw resource id as backMusic.
 */
package res;

import ns.com.chick.R;

public final class MusicRes {
    public static final int backMusic = R.raw.back_music;
}
