/*
 * Plays sounds through one shared static MediaPlayer, with playing tracking whether playback
 * began. play builds the player from a raw resource id, stop tears it down and clears the field,
 * and playBackMusicIfEnabled starts the background track only when the stored setting allows it
 * and no player exists.
 */
package ns.com.chick.helper;

import android.media.MediaPlayer;

import ns.com.chick.Application;
import ns.com.chick.model.AppSettingsData;

import res.MusicRes;

public abstract class MusicPlayerHelper {
    public static MediaPlayer player;
    public static boolean playing;

    /**
     * Replaces the shared player with a new one. A null listener makes the track loop; otherwise
     * it plays once and onComplete is invoked.
     */
    public static void play(int id, MediaPlayer.OnCompletionListener onComplete) {
        player = MediaPlayer.create(Application.getAppContext(), id);
        if (onComplete != null) {
            player.setOnCompletionListener(onComplete);
        } else {
            player.setLooping(true);
        }

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                playing = true;
            }
        });
    }

    /**
     * Releasing and nulling the player lets the next play or playBackMusicIfEnabled create a fresh
     * one.
     */
    public static void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            playing = false;
        }
    }


    /**
     * The setting defaults to true when never stored, and the null check prevents starting a
     * second copy.
     */
    public static void playBackMusicIfEnabled() {
        boolean backMusicEnabled = PreferenceHelper.getBoolean2(Application.getAppContext(), AppSettingsData.BackMusicEnabled, true);
        if (backMusicEnabled && player == null) {
            MusicPlayerHelper.play(MusicRes.backMusic, null);
        }
    }

}
