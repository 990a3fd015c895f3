/*
 * Robolectric tests for the start of the app and the main screen. `openMain` finishes the splash
 * video by calling its completion listener, which leads to MainActivity. The tests then check the
 * category grid, the game menu dialog that a grid tap opens, locked games, the sum question that
 * guards settings, and the exit confirmation. Several tests set the "ChildLockKid" preference to
 * false to see the path without the question.
 */
package ns.com.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ns.com.chick.helper.PreferenceHelper;

import res.IdRes;

public class MainScreenTest extends AppTest {

    MainActivity openMain() throws Exception {
        SplashActivity splash = launchApp();
        VideoView video = splash.findViewById(IdRes.splash_video_view);
        // Calls the video's completion listener directly with a null player, just as when the
        // splash video ends; `next(splash)` then gives the MainActivity it started.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        MainActivity main = next(splash);
        pass(100);
        return main;
    }

    /**
     * Collects, in child order, the text of the view with `id` inside each row of `items`; a view
     * that is not a TextView causes a ClassCastException.
     */
    static List<String> texts(LinearLayout items, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            texts.add(((TextView) items.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void appStartsFromTheSplashOnTheCategoryGrid() throws Exception {
        MainActivity main = openMain();
        GridView grid = main.findViewById(IdRes.category_grid);
        // The grid has four categories, and the expected titles are the Turkish ones.
        assertEquals(4, grid.getChildCount());
        assertEquals("Alfabe", ((TextView) grid.getChildAt(0).findViewById(IdRes.itemTitle)).getText());
        assertEquals("Renkler", ((TextView) grid.getChildAt(3).findViewById(IdRes.itemTitle)).getText());
        // The drawable is matched by the resource id it was created from, found by name at
        // runtime, so grid position 1 is the numbers category.
        int image = shadowOf(((ImageView) grid.getChildAt(1).findViewById(IdRes.itemImage)).getDrawable()).getCreatedFromResId();
        assertEquals(main.getResources().getIdentifier("menu_numbers", "drawable", main.getPackageName()), image);
    }

    @Test
    public void splashStoresTheAdCountAndTheDeviceLanguage() throws Exception {
        // A German locale is stored as "de", and after the first launch ShowAdsCount is 2.
        Locale.setDefault(Locale.GERMANY);
        launchApp();
        assertEquals(2, PreferenceHelper.getInt2(Application.getAppContext(), "ShowAdsCount", 0));
        assertEquals("de", PreferenceHelper.getString2(Application.getAppContext(), "Settings_Language", ""));
        // A locale the app does not know, "xx", falls back to "tr". The default locale is set back
        // to US at the end for the tests that follow.
        Locale.setDefault(new Locale("xx"));
        launchApp();
        assertEquals("tr", PreferenceHelper.getString2(Application.getAppContext(), "Settings_Language", ""));
        Locale.setDefault(Locale.US);
    }

    @Test
    public void comingBackToAPausedSplashOpensTheMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Right after setup the splash has started nothing; only a pause followed by a resume
        // starts MainActivity.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    DialogFragment openMenu(MainActivity main, int position) {
        GridView grid = main.findViewById(IdRes.category_grid);
        // The item click passes the position also as the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        pass(100);
        // The game menu dialog is found by an empty tag.
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("");
    }

    @Test
    public void aCategoryTapOpensItsGameMenuAtTheBottom() throws Exception {
        MainActivity main = openMain();
        DialogFragment menu = openMenu(main, 1);
        // The menu dialog's window sits at the bottom, centred across the screen.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, menu.getDialog().getWindow().getAttributes().gravity);
        ImageView image = menu.getView().findViewById(IdRes.category_image);
        assertEquals(main.getResources().getIdentifier("menu_numbers", "drawable", main.getPackageName()),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        // The numbers category offers seven games, but the alphabet category only four, without
        // look, match and write.
        assertEquals(List.of("Öğren", "Dinle ve bul", "Bak ve bul", "Eşleştir", "Aynısını bul", "Hafıza", "Yaz"),
                texts(menu.getView().findViewById(IdRes.menu_container), IdRes.menu_item_title));
        menu.dismiss();
        menu = openMenu(main, 0);
        assertEquals(List.of("Öğren", "Dinle ve bul", "Aynısını bul", "Hafıza"),
                texts(menu.getView().findViewById(IdRes.menu_container), IdRes.menu_item_title));
    }

    @Test
    public void aFreeGameStartsWithItsCategoryAndTheMixSwitch() throws Exception {
        MainActivity main = openMain();
        View menu = openMenu(main, 1).getView();
        ((android.widget.CompoundButton) menu.findViewById(IdRes.mix_switch)).setChecked(true);
        // Turning the mix switch on recolours the mix title with the mix_on colour.
        assertEquals(main.getColor(res.ColorRes.mix_on), ((TextView) menu.findViewById(IdRes.mix_title)).getCurrentTextColor());
        ((LinearLayout) menu.findViewById(IdRes.menu_container)).getChildAt(1).performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameListenActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("numbers", game.getStringExtra("SelectedMenu"));
        assertTrue(game.getBooleanExtra("mixEnabled", false));
    }

    @Test
    public void aLockedGameLeadsThroughTheQuestionToRemoveAds() throws Exception {
        MainActivity main = openMain();
        LinearLayout items = openMenu(main, 2).getView().findViewById(IdRes.menu_container);
        ImageView listenIcon = items.getChildAt(1).findViewById(IdRes.menu_item_icon);
        // Position 2 is animals; with default settings its listen game shows the locked icon.
        assertEquals(res.DrawableRes.ic_locked, shadowOf(listenIcon.getDrawable()).getCreatedFromResId());
        items.getChildAt(1).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(res.StringRes.unlock_message), ((TextView) question.findViewById(IdRes.txt_title)).getText());
        // `answer(question, true)` gives the right reply and `false` a wrong one, as the next test
        // shows by the dialog staying open only on false.
        answer(question, true);
        assertEquals(RemoveAdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChildLockQuestionOpensOnlyOnTheRightSum() throws Exception {
        MainActivity main = openMain();
        main.Settings_Click(null);
        Dialog question = ShadowDialog.getLatestDialog();
        String first = ((TextView) question.findViewById(IdRes.txt_question)).getText().toString();
        // A wrong sum keeps the question open and starts nothing; No then closes it.
        answer(question, false);
        assertTrue(question.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        question.findViewById(IdRes.btn_no).performClick();
        assertFalse(question.isShowing());

        main.Settings_Click(null);
        question = ShadowDialog.getLatestDialog();
        // Yes before any right answer leaves the question showing.
        question.findViewById(IdRes.btn_yes).performClick();
        assertTrue(question.isShowing());
        // Only the right sum closes the question and opens SettingsActivity.
        answer(question, true);
        assertFalse(question.isShowing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With the child lock off, settings open directly, without a question.
        PreferenceHelper.putBoolean2(main, "ChildLockKid", false);
        main.Settings_Click(null);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingAsksFirst() throws Exception {
        MainActivity main = openMain();
        main.onBackPressed();
        Dialog question = ShadowDialog.getLatestDialog();
        // With the child lock on, leaving shows a question titled with child_lock_exit.
        assertEquals(main.getString(res.StringRes.child_lock_exit), ((TextView) question.findViewById(IdRes.txt_title)).getText());
        question.findViewById(IdRes.btn_no).performClick();

        PreferenceHelper.putBoolean2(main, "ChildLockKid", false);
        main.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Without the child lock the confirmation still has a Yes button but no sum question, and
        // No keeps the main screen open.
        assertNotNull(confirm.findViewById(IdRes.btn_yes));
        assertNull(confirm.findViewById(IdRes.txt_question));
        confirm.findViewById(IdRes.btn_no).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());
    }
}
