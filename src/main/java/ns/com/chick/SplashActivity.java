/*
 * Launch screen that sets ShowAdsCount to 2, applies the default language, then plays the raw
 * splash video and opens MainActivity when it ends. Any exception while setting up the video skips
 * straight to MainActivity. openMainActivity finishes this screen, so it is left out of the back
 * stack.
 */
package ns.com.chick;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.PreferenceHelper;

import res.IdRes;
import res.LayoutRes;
import res.RawRes;

public class SplashActivity extends Activity {

    /**
     * Stays false through the first onResume after onCreate, so the video plays; only a pause sets
     * it.
     */
    Boolean paused = false;

    public void openMainActivity() {
        this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
        SplashActivity.this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.activity_splash);
        // Written on every launch, overwriting any stored value.
        PreferenceHelper.putInt2(this,"ShowAdsCount",2);
        AppUtils.applyDefaultLanguage();
        try {
            final VideoView videoholder = this.findViewById(IdRes.splash_video_view);
            // An android.resource URI built from the package name and the raw resource id.
            final Uri video = Uri.parse("android.resource://" + this.getPackageName() + "/" + RawRes.splash_video);
            videoholder.setVideoURI(video);
            videoholder.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    SplashActivity.this.openMainActivity();
                }
            });
            videoholder.start();
        } catch (Exception e) {
            this.openMainActivity();
        }
    }

    @Override
    protected void onPause() {
        this.paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Coming back after leaving the splash skips the rest of the video
        if (this.paused) {
            this.openMainActivity();
        }

        super.onResume();

    }


}
