/*
 * Plays the alphabet_song sound in a loop over a pulsing image, with background music off for this
 * screen. startSong builds a fresh SoundPlayer on each run and stores it in songPlayer, and its
 * completion callback calls startSong again. onStop and the back press release the current player,
 * and onRestart starts a new one.
 */
package ns.com.chick;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.helper.SoundPlayer;

import res.AnimRes;
import res.IdRes;
import res.LayoutRes;

public class SongAlphabetActivity extends BaseActivity {


    SoundPlayer songPlayer;

    @Override
    public boolean shouldPlayBackgroundMusic(){
        return false;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_song_alphabet;
    }

    @Override
    public String getScreenEventName() {
        return "Alfabe Şarkı";
    }

    @Override
    public void onBackPressed(){
        // Released before super, so the song stops as the screen closes.
        this.songPlayer.release();
        super.onBackPressed();
        overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
    }

    // Leaving by home, or before the system destroys the screen, stops the song. Coming back
    // starts it again.
    @Override
    protected void onStop() {
        this.songPlayer.release();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startSong();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = this.findViewById(IdRes.song_image);
        Animation animation = AnimationUtils.loadAnimation(this, AnimRes.pulse);
        view.startAnimation(animation);
        startSong();
    }

    // Plays the song and starts it again each time it completes
    public void startSong(){
        // Each call replaces songPlayer with a new player, so release only reaches the latest one.
        this.songPlayer = SoundPlayer.create(Application.getAppContext()).setFileName("alphabet_song").setOnCompleteListener(new CompletionCallback() {
            @Override
            public void onComplete() {
                startSong();
            }
        }).prepare().play();
    }
}
