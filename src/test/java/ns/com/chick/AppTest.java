/*
 * Sets up the simulated device that the game and learn tests share. Every media source reports a
 * length of SOUND_MS and prepares at once, and each sound the app opens from a file descriptor is
 * recorded by name in played. soundName maps a descriptor's start offset back to an asset or
 * raw-resource name, so tests can compare lastSound with word keys. launch and next start
 * activities from real intents, answer solves the child-lock sum, and pass moves the main looper's
 * clock so delayed work runs.
 */
package ns.com.chick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ns.com.chick.helper.MusicPlayerHelper;

import res.IdRes;

/**
 * The device's part for the tests: every sound and video lasts SOUND_MS, activities start from
 * the intents the app sends, and time passes on the main looper. The device speaks Turkish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public abstract class AppTest {
    /**
     * Length in milliseconds of every sound and video; tests pass at least this long to let a
     * sound end and the next step run.
     */
    static final int SOUND_MS = 300;
    /**
     * Any one of these praise sounds may follow a right answer, so tests check membership rather
     * than one name.
     */
    static final List<String> SUCCESS = List.of("aferin", "harika", "bravo");
    static final List<String> WRONG = List.of("tekrar_dene", "olmadi");
    /**
     * Offset-to-name table, built on the first soundName call and reused after that because it is
     * static.
     */
    private static Map<Long, String> soundNames;
    /** The sounds the app loads, by name: each is known by where its file starts in the package. */
    final List<String> played = new ArrayList<>();

    @Before
    public void setUpDevice() {
        // MediaInfo(SOUND_MS, 0) gives every source that length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        // Clears the helper's static player state so music from an earlier test does not carry
        // into this one.
        MusicPlayerHelper.player = null;
        MusicPlayerHelper.playing = false;
        // Runs when the app opens a descriptor at an offset: the name goes into played, and the
        // returned key includes the offset, so sounds read from the same descriptor stay apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            played.add(soundName(offset));
            return fd + "@" + offset;
        });
    }

    @After
    public void forgetSounds() {
        // Drops the transform so later tests do not append to this test's list.
        DataSource.reset();
    }

    static String soundName(long offset) {
        Context app = RuntimeEnvironment.getApplication();
        // Assets under sounds are keyed without the .mp3 ending and raw resources by field name; a
        // raw resource at an asset's offset overwrites it, and an unknown offset gives null.
        if (soundNames == null) {
            soundNames = new HashMap<>();
            try {
                for (String file : app.getAssets().list("sounds")) {
                    soundNames.put(app.getAssets().openFd("sounds/" + file).getStartOffset(), file.replace(".mp3", ""));
                }
                for (Field raw : R.raw.class.getFields()) {
                    soundNames.put(app.getResources().openRawResourceFd(raw.getInt(null)).getStartOffset(), raw.getName());
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return soundNames.get(offset);
    }

    String lastSound() {
        // Throws IndexOutOfBoundsException if no sound has been opened yet.
        return played.get(played.size() - 1);
    }

    static int shown(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static <T extends Activity> T game(Class<T> type, String tag, boolean mix) throws Exception {
        T game = launch(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("SelectedMenu", tag).putExtra("mixEnabled", mix));
        // Lets work posted during startup run before the test reads the board.
        pass(10);
        return game;
    }

    /** Starts the app as the launcher does: the manifest's launcher activity. */
    static SplashActivity launchApp() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component, whose class name picks the activity; setup()
        // takes it through create, start and resume.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Takes the next intent the activity started, which also removes it from the shadow's
        // queue.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Picks the sum (or a wrong answer) on the child-lock question and presses Yes. */
    static void answer(Dialog question, boolean right) {
        // For "3 + 4 =" the split gives "3 " and " 4 ", so total is 7; the loop clicks the first
        // button showing 7 when right, or the first not showing 7 when wrong.
        String[] sum = ((TextView) question.findViewById(IdRes.txt_question)).getText().toString().split("[+=]");
        int total = Integer.parseInt(sum[0].trim()) + Integer.parseInt(sum[1].trim());
        for (int id : new int[] {IdRes.btn_answer1, IdRes.btn_answer2, IdRes.btn_answer3}) {
            TextView button = question.findViewById(id);
            if (button.getText().toString().equals(String.valueOf(total)) == right) {
                button.performClick();
                break;
            }
        }
        question.findViewById(IdRes.btn_yes).performClick();
        pass(100);
    }

    static void pass(long ms) {
        // Advances the main looper's clock by ms and runs the tasks due by then.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
