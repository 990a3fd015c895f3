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
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        MainActivity main = next(splash);
        pass(100);
        return main;
    }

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
        assertEquals(4, grid.getChildCount());
        assertEquals("Alfabe", ((TextView) grid.getChildAt(0).findViewById(IdRes.itemTitle)).getText());
        assertEquals("Renkler", ((TextView) grid.getChildAt(3).findViewById(IdRes.itemTitle)).getText());
        int image = shadowOf(((ImageView) grid.getChildAt(1).findViewById(IdRes.itemImage)).getDrawable()).getCreatedFromResId();
        assertEquals(main.getResources().getIdentifier("menu_numbers", "drawable", main.getPackageName()), image);
    }

    @Test
    public void splashStoresTheAdCountAndTheDeviceLanguage() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        launchApp();
        assertEquals(2, PreferenceHelper.getInt2(Application.getAppContext(), "ShowAdsCount", 0));
        assertEquals("de", PreferenceHelper.getString2(Application.getAppContext(), "Settings_Language", ""));
        Locale.setDefault(new Locale("xx"));
        launchApp();
        assertEquals("tr", PreferenceHelper.getString2(Application.getAppContext(), "Settings_Language", ""));
        Locale.setDefault(Locale.US);
    }

    @Test
    public void comingBackToAPausedSplashOpensTheMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
