/*
 * Drives the learn screen, reached from the game menu or launched directly: the word grid, the
 * pager with its forward and back buttons and thumbnail strip, and the alphabet song screen. Every
 * ShadowMediaPlayer the app creates is added to players in creation order. assertPlaying can then
 * check that the newest one is started, that no toast appeared and that the last opened sound has
 * the expected name. Tests also compare a player's state with END to see that leaving a word or
 * screen released its sound. They compare players.size() before and after a wait to see that no
 * new sound began.
 */
package ns.com.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import res.DrawableRes;
import res.IdRes;

public class LearnTest extends AppTest {
    /**
     * Filled by the create listener; the last entry is the most recently created player.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void trackPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static LearnActivity learn(String tag) throws Exception {
        LearnActivity learn = launch(new Intent(RuntimeEnvironment.getApplication(), LearnActivity.class).putExtra("SelectedMenu", tag));
        // 300 ms lets the screen's startup work finish before the test reads it.
        pass(300);
        return learn;
    }

    ShadowMediaPlayer assertPlaying(String sound) {
        assertNull(ShadowToast.getTextOfLatestToast());
        // Relies on the word's sound being the newest player; an older player still playing would
        // not count.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(sound, lastSound());
        return player;
    }

    static int drawable(String name) {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // getIdentifier gives 0 for an unknown name, which then fails the comparison with shown().
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    @Test
    public void learnFromTheGameMenuShowsTheWordGridAndATapPlaysTheWord() throws Exception {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        GridView categories = main.findViewById(IdRes.category_grid);
        // Opens the third category; the dialog's first menu entry starts LearnActivity by an
        // intent that next() picks up.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        pass(100);
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(IdRes.menu_container);
        menu.getChildAt(0).performClick();
        LearnActivity learn = next(main);
        pass(100);

        // This category has no song, so the song button is gone; its grid has 12 words, the second
        // being köpek.
        assertEquals(View.GONE, learn.songButton.getVisibility());
        GridView grid = learn.findViewById(IdRes.wordGrid);
        assertEquals(12, grid.getCount());
        View item = grid.getChildAt(1);
        assertEquals("köpek", ((TextView) item.findViewById(IdRes.itemTitle)).getText().toString());
        assertEquals(drawable("kopek"), shown(item.findViewById(IdRes.itemImage)));
        grid.performItemClick(item, 1, 1);
        pass(10);
        assertPlaying("kopek");
    }

    @Test
    public void theToggleSwitchesToTheWordPagerAndItsStripAndBack() throws Exception {
        LearnActivity learn = learn("numbers");
        ImageView toggle = learn.findViewById(IdRes.toggle_button);
        // toggle_grid shows while the grid is up; one tap switches to the pager at the first word,
        // bir, and plays sayi_1.
        assertEquals(DrawableRes.toggle_grid, shown(toggle));
        toggle.performClick();
        pass(300);
        assertEquals(DrawableRes.toggle_learn, shown(toggle));
        assertEquals("bir", ((TextView) learn.findViewById(IdRes.wordTitle)).getText().toString());
        assertPlaying("sayi_1");

        learn.findViewById(IdRes.button_forward).performClick();
        assertPage(learn, 1, "iki", "sayi_2");
        ViewGroup strip = learn.findViewById(IdRes.learn_menu_list);
        // Tapping a thumbnail jumps straight to its page, here the fourth, dört.
        strip.getChildAt(3).findViewById(IdRes.menuImage).performClick();
        ImageView image = assertPage(learn, 3, "dört", "sayi_4");
        assertEquals(drawable("sayi_4"), shown(image));
        // Lets sayi_4 end so the image tap starts it again.
        pass(SOUND_MS);
        image.performClick();
        assertPlaying("sayi_4");

        toggle.performClick();
        pass(100);
        assertEquals(DrawableRes.toggle_grid, shown(toggle));
        // Toggling back brings the grid with all 10 numbers.
        assertEquals(10, ((GridView) learn.findViewById(IdRes.wordGrid)).getCount());
    }

    /**
     * A null value and sound skip the title and sound check, for pages the test does not name.
     */
    ImageView assertPage(LearnActivity learn, int page, String value, String sound) throws Exception {
        pass(10);
        if (value != null) {
            assertEquals(value, ((TextView) learn.findViewById(IdRes.wordTitle)).getText().toString());
            assertPlaying(sound);
        }
        ViewGroup strip = learn.findViewById(IdRes.learn_menu_list);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ImageView mark = strip.getChildAt(i).findViewById(IdRes.menu_thumbnail);
            // Only the current page's thumbnail shows item_selected; the rest show item_normal.
            assertEquals(i == page ? DrawableRes.item_selected : DrawableRes.item_normal, shown(mark));
        }
        View icon = strip.getChildAt(page);
        // The selected icon must lie wholly inside the strip's visible scroll window.
        assertTrue(icon.getLeft() >= strip.getScrollX() && icon.getRight() <= strip.getScrollX() + strip.getWidth());
        return learn.findViewById(IdRes.wordImage);
    }

    @Test
    public void thePagerWrapsForwardStopsBackAndKeepsTheSelectedIconInView() throws Exception {
        LearnActivity learn = learn("animals");
        learn.findViewById(IdRes.toggle_button).performClick();
        pass(300);
        View back = learn.findViewById(IdRes.button_backward);
        View forward = learn.findViewById(IdRes.button_forward);
        int created = players.size();
        // Back on the first page does nothing: no new player, and the page stays 0.
        back.performClick();
        assertEquals(created, players.size());
        assertPage(learn, 0, "kedi", "kedi");

        ViewGroup strip = learn.findViewById(IdRes.learn_menu_list);
        // The animals pager has 12 pages; reaching the last one must have scrolled the strip.
        for (int page = 1; page < 12; page++) {
            forward.performClick();
            assertPage(learn, page, null, null);
        }
        assertTrue(strip.getScrollX() > 0);
        // Forward from the last page wraps to the first.
        forward.performClick();
        assertPage(learn, 0, "kedi", "kedi");
    }

    @Test
    public void onlyTheLatestWordSoundPlaysAndLeavingAPageStopsIt() throws Exception {
        LearnActivity learn = learn("numbers");
        GridView grid = learn.findViewById(IdRes.wordGrid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowMediaPlayer first = players.get(players.size() - 1);
        // A second word tap ends the first word's player before the next starts.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        ShadowMediaPlayer second = assertPlaying("sayi_2");

        View toggle = learn.findViewById(IdRes.toggle_button);
        // Switching to the pager ends the grid word's sound within 50 ms; switching back rebuilds
        // the grid.
        toggle.performClick();
        pass(50);
        assertEquals(ShadowMediaPlayer.State.END, second.getState());
        toggle.performClick();
        pass(400);
        assertEquals(10, ((GridView) learn.findViewById(IdRes.wordGrid)).getCount());
    }

    @Test
    public void theAlphabetSongPlaysAgainEachTimeItEndsUntilBack() throws Exception {
        LearnActivity learn = learn("alphabet");
        GridView grid = learn.findViewById(IdRes.wordGrid);
        // Letter titles are larger, 28 pixels here, and the song button is animated for this
        // category.
        assertEquals(28f, ((TextView) grid.getChildAt(0).findViewById(IdRes.itemTitle)).getTextSize(), 0);
        assertEquals("A", ((TextView) grid.getChildAt(0).findViewById(IdRes.itemTitle)).getText().toString());
        assertTrue(learn.songButton.getAnimation() != null);
        learn.songButton.performClick();
        SongAlphabetActivity song = next(learn);
        ShadowMediaPlayer first = assertPlaying("alphabet_song");
        // When a play of SOUND_MS ends, the song starts again in a new player rather than the old
        // one.
        pass(SOUND_MS + 10);
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        ShadowMediaPlayer again = assertPlaying("alphabet_song");
        // Back finishes the screen and ends the player, and no player is created in the next 600
        // ms.
        song.findViewById(IdRes.backButton).performClick();
        assertTrue(song.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, again.getState());
        int created = players.size();
        pass(2 * SOUND_MS);
        assertEquals(created, players.size());

        // Builds the song screen on its own to check its lifecycle: stopping ends the song and
        // resuming starts a new player.
        ActivityController<SongAlphabetActivity> away = Robolectric.buildActivity(SongAlphabetActivity.class).setup();
        ShadowMediaPlayer playing = assertPlaying("alphabet_song");
        away.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
        away.restart().start().resume();
        playing = assertPlaying("alphabet_song");
        away.get().findViewById(IdRes.backButton).performClick();
        // After back and destroy, no new player appears and the last one stays ended.
        away.pause().stop().destroy();
        created = players.size();
        pass(2 * SOUND_MS);
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
        assertEquals(created, players.size());
    }
}
