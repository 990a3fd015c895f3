package ns.com.chick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import ns.com.chick.helper.MusicPlayerHelper;

/**
 * The device's part for the tests: every sound and video lasts SOUND_MS, activities start from
 * the intents the app sends, and time passes on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final int SOUND_MS = 300;

    @Before
    public void setUpDevice() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        MusicPlayerHelper.player = null;
        MusicPlayerHelper.playing = false;
    }

    /** Starts the app as the launcher does: the manifest's launcher activity. */
    static SplashActivity launchApp() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    static void pass(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
