/*
 * Robolectric tests for the settings screen and for app-wide behaviour that follows stored
 * preferences. This covers language, game switches, background music, the category locks that
 * depend on connectivity, mixed word lists and volume keys. Before each test the lifecycle
 * handler's counters are reset by reflection, so activities from earlier tests don't bear on the
 * music checks. The helpers reach settings from the main screen, open a category's game menu,
 * simulate network changes and check whether music is looping.
 */
package ns.com.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import ns.com.chick.helper.AppLifecycleHandler;
import ns.com.chick.helper.MusicPlayerHelper;
import ns.com.chick.helper.PreferenceHelper;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;

import res.DrawableRes;
import res.IdRes;

public class SettingsTest extends AppTest {
    /**
     * All eight settings switches, each expected to be checked on a fresh start.
     */
    static final int[] SWITCHES = {IdRes.child_lock_switch, IdRes.music_switch, IdRes.listen_switch, IdRes.look_switch,
            IdRes.matching_switch, IdRes.same_switch, IdRes.memory_switch, IdRes.write_switch};
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetLifecycle() throws Exception {
        // Sets the AppLifecycleHandler singleton's private int fields to 0 and all others to
        // false. Renaming any of these fields makes this throw NoSuchFieldException.
        for (String name : new String[] {"resumedCount", "startedCount", "visible", "foreground"}) {
            Field field = AppLifecycleHandler.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(AppLifecycleHandler.getInstance(), field.getType() == int.class ? (Object) 0 : (Object) false);
        }
    }

    ActivityController<MainActivity> main() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        pass(100);
        return main;
    }

    static void tapSettings(MainActivity main) {
        // The settings button is reached by position: first child of the content view, then its
        // first child's first child. A layout change moves this tap elsewhere.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();
    }

    static LinearLayout gameMenu(MainActivity main, int position) {
        GridView grid = main.findViewById(IdRes.category_grid);
        // Unlike MainScreenTest, the item click passes row id 0; the menu container is read from
        // the latest dialog.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        pass(100);
        return ShadowDialog.getLatestDialog().findViewById(IdRes.menu_container);
    }

    static List<String> titles(LinearLayout menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(IdRes.menu_item_title)).getText().toString());
        }
        return titles;
    }

    static int icon(LinearLayout menu, int i) {
        // Resource id the item's icon drawable was created from, used to tell locked from free
        // games.
        return shadowOf(((ImageView) menu.getChildAt(i).findViewById(IdRes.menu_item_icon)).getDrawable()).getCreatedFromResId();
    }

    void connect(boolean connected) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Fakes an active WiFi network in the given state, then sends the connectivity broadcast.
        // `pass(0)` lets the receivers update the locks.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pass(0);
    }

    static boolean musicPlaying() {
        // Music counts as playing only if the helper's static player exists, loops and is in the
        // STARTED state; pending work runs first.
        pass(0);
        MediaPlayer player = MusicPlayerHelper.player;
        return player != null && player.isLooping() && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void savingALanguageAppliesItAndRestartsTheMainScreen() throws Exception {
        MainActivity main = main().get();
        tapSettings(main);
        answer(ShadowDialog.getLatestDialog(), true);
        SettingsActivity settings = next(main);
        Spinner spinner = settings.findViewById(IdRes.language_spinner);
        // Position 0 is selected on first open, and the adapter lists 12 languages with a flag and
        // a title.
        assertEquals(0, spinner.getSelectedItemPosition());
        SpinnerAdapter flags = spinner.getAdapter();
        assertEquals(12, flags.getCount());
        View english = flags.getDropDownView(1, null, spinner);
        assertEquals("İngilizce", ((TextView) english.findViewById(IdRes.languageTitle)).getText());
        assertEquals(app.getResources().getIdentifier("england", "drawable", app.getPackageName()),
                shadowOf(((ImageView) english.findViewById(IdRes.languageImage)).getDrawable()).getCreatedFromResId());

        // Position 2 is German: saving stores "de" and applies it to the configuration.
        spinner.setSelection(2);
        pass(100);
        settings.findViewById(IdRes.save_language_button).performClick();
        assertEquals("de", PreferenceHelper.getString2(app, "Settings_Language", ""));
        assertEquals("de", app.getResources().getConfiguration().locale.getLanguage());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task with exactly these two flags, and the settings screen
        // finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(settings.isFinishing());
        // The restarted main screen shows the German menu titles, and settings reopen with
        // position 2 selected.
        assertEquals("Lernen", titles(gameMenu(launch(restart), 0)).get(0));
        Spinner again = launch(new Intent(app, SettingsActivity.class)).findViewById(IdRes.language_spinner);
        assertEquals(2, again.getSelectedItemPosition());
    }

    @Test
    public void switchesStoreTheirStateAndTheScreensFollowThem() throws Exception {
        MainActivity main = main().get();
        MediaPlayer music = MusicPlayerHelper.player;
        tapSettings(main);
        answer(ShadowDialog.getLatestDialog(), true);
        SettingsActivity settings = next(main);
        for (int id : SWITCHES) assertTrue(((Switch) settings.findViewById(id)).isChecked());
        settings.findViewById(IdRes.child_lock_switch).performClick();
        settings.findViewById(IdRes.listen_switch).performClick();
        // Each switch writes its preference at the tap, before the screen is left.
        assertFalse(PreferenceHelper.getBoolean2(app, "ChildLockKid", true));
        assertFalse(PreferenceHelper.getBoolean2(app, "ListenGameLockEnabled", true));
        // Opening settings keeps the same music player and does not restart it.
        assertSame(music, MusicPlayerHelper.player);

        tapSettings(main);
        // With the child lock now off, settings open without the sum question.
        SettingsActivity reopened = next(main);
        assertFalse(((Switch) reopened.findViewById(IdRes.child_lock_switch)).isChecked());
        assertFalse(((Switch) reopened.findViewById(IdRes.listen_switch)).isChecked());
        assertTrue(((Switch) reopened.findViewById(IdRes.look_switch)).isChecked());
        // With the listen switch off, "Dinle ve bul" drops out of the numbers menu.
        assertEquals(List.of("Öğren", "Bak ve bul", "Eşleştir", "Aynısını bul", "Hafıza", "Yaz"), titles(gameMenu(main, 1)));
    }

    @Test
    public void musicLoopsOnMenuScreensStopsInGamesAndInTheBackground() throws Exception {
        ActivityController<MainActivity> main = main();
        assertTrue(musicPlaying());
        gameMenu(main.get(), 0).getChildAt(0).performClick();
        Intent learn = shadowOf(main.get()).getNextStartedActivity();
        // The order follows a real screen change: main pauses, learn is created, then main stops,
        // and only then is the music player released.
        main.pause();
        ActivityController<LearnActivity> learnScreen = Robolectric.buildActivity(LearnActivity.class, learn).setup();
        main.stop();
        assertNull(MusicPlayerHelper.player);
        learnScreen.pause();
        // Coming back from learn restarts main before learn is destroyed, and the music loops
        // again.
        main.restart().resume();
        learnScreen.stop().destroy();
        assertTrue(musicPlaying());

        main.pause().stop();
        assertNull(MusicPlayerHelper.player);
        main.restart();
        // A player already exists after restart, before resume; going to the background again
        // releases it to the END state.
        MediaPlayer back = MusicPlayerHelper.player;
        main.resume();
        assertTrue(musicPlaying());
        main.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(back).getState());
    }

    @Test
    public void musicSwitchSilencesTheAppUntilTurnedOnAgain() throws Exception {
        ActivityController<MainActivity> main = main();
        main.pause();
        SettingsActivity settings = launch(new Intent(app, SettingsActivity.class));
        main.stop();
        // Turning music off releases the player and stores BackMusicEnabled false, so resuming
        // main starts no music until the switch is turned on again.
        settings.findViewById(IdRes.music_switch).performClick();
        assertNull(MusicPlayerHelper.player);
        assertFalse(PreferenceHelper.getBoolean2(app, "BackMusicEnabled", true));
        main.restart().resume();
        assertNull(MusicPlayerHelper.player);
        settings.findViewById(IdRes.music_switch).performClick();
        assertTrue(musicPlaying());
    }

    @Test
    public void theSplashStartingTheAppPlaysNoMusic() throws Exception {
        launchApp();
        assertNull(MusicPlayerHelper.player);
    }

    @Test
    public void connectivityChangesLockAndUnlockTheCategories() throws Exception {
        MainActivity main = main().get();
        // While offline with ads active, the animals (2) and colors (3) games are locked, and
        // numbers (1) is free.
        assertEquals(DrawableRes.ic_locked, icon(gameMenu(main, 2), 1));
        assertEquals(DrawableRes.ic_listen, icon(gameMenu(main, 1), 1));
        connect(true);
        assertEquals(DrawableRes.ic_listen, icon(gameMenu(main, 2), 1));
        connect(false);
        assertEquals(DrawableRes.ic_locked, icon(gameMenu(main, 3), 1));
        // With ads turned off, categories stay unlocked even while offline.
        PreferenceHelper.putBoolean2(app, "Settings_AdActive", false);
        connect(false);
        assertEquals(DrawableRes.ic_listen, icon(gameMenu(main, 3), 1));
    }

    @Test
    public void mixModeTakesWordsFromUnlockedCategoriesOnly() {
        List<Word> free = new ArrayList<>(WordModel.getWordModel("alphabet").Words);
        free.addAll(WordModel.getWordModel("numbers").Words);
        // Offline, the listen mix list equals the alphabet words followed by the numbers words, in
        // that order.
        assertEquals(free, WordModel.getAllWords("listen"));
        connect(true);
        List<Word> all = WordModel.getAllWords("listen");
        assertTrue(all.containsAll(WordModel.getWordModel("animals").Words));
        assertTrue(all.containsAll(WordModel.getWordModel("colors").Words));
        List<Word> look = WordModel.getAllWords("look");
        // The look list is the listen list without the alphabet words: its size is smaller by
        // exactly the alphabet count.
        assertEquals(all.size() - WordModel.getWordModel("alphabet").Words.size(), look.size());
        assertFalse(look.contains(WordModel.getWordModel("alphabet").Words.get(0)));
    }

    @Test
    public void volumeKeysMoveTheMusicStreamOnEveryScreen() throws Exception {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The music stream starts at 7, so one volume-up step gives 8 and then two volume-down
        // steps in a game give 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        MainActivity main = main().get();
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        GameListenActivity game = launch(new Intent(app, GameListenActivity.class).putExtra("SelectedMenu", "numbers"));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
