/*
 * Drives the real screens under Robolectric to check ad removal through i_2's ownedProducts and
 * productTitles, the banner and ShowAdsCount counter, the timed interstitial reset, the rating
 * prompt counted by Settings_ShowFeedBackCount, and the settings links. Preferences are read and
 * set through PreferenceHelper, and i_2's two collections are static, so they are emptied around
 * every test. Started intents are checked by their data string against the store URI or the web
 * page URI.
 */
package ns.com.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.PreferenceHelper;

import r1.i_2;
import res.IdRes;

public class AdsTest extends AppTest {
    /**
     * STORE is the market-scheme address for this package and WEB the web store page; tests
     * compare started intents' data strings with them.
     */
    static final String STORE = "market://details?id=ns.com.chick";
    static final String WEB = "https://play.google.com/store/apps/details?id=ns.com.chick";
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void resetBilling() {
        i_2.ownedProducts.clear();
        i_2.productTitles.clear();
    }

    <T extends Activity> T open(Class<T> type) throws Exception {
        return launch(new Intent(app, type));
    }

    /**
     * The default -1 tells a missing preference apart from a stored 0.
     */
    int pref(String key) {
        return PreferenceHelper.getInt2(app, key, -1);
    }

    /**
     * Clicks the first view whose text contains the string; with no match, get(0) throws.
     */
    static void tap(Activity a, int textId) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Each call takes the next started intent off the shadow's queue.
     */
    static String nextUri(Activity a) {
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void removeAdsFromTheMainScreen() throws Exception {
        // With the child lock off, the tap below is expected to open RemoveAdActivity directly.
        PreferenceHelper.putBoolean2(app, "ChildLockKid", false);
        MainActivity main = open(MainActivity.class);
        // Walks content, its first child, then that child's first child to the top bar; index 2 is
        // the button tapped, so a layout change breaks this path.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(2).performClick();
        RemoveAdActivity screen = next(main);
        screen.findViewById(IdRes.purchase_button).performClick();
        // With nothing owned, purchase shows the Billing Error toast and ads stay on, and restore
        // toasts the not-found message.
        pass(0);
        assertEquals("Billing Error", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.isAdActive());
        screen.findViewById(IdRes.restore_button).performClick();
        assertEquals("Product not found what is purchased", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(screen, IdRes.removed_ad_image));

        // Once remove_ads is owned, restore shows the removed image, hides both buttons and turns
        // ads off.
        i_2.ownedProducts.add("remove_ads");
        screen.findViewById(IdRes.restore_button).performClick();
        assertTrue(shown(screen, IdRes.removed_ad_image));
        assertFalse(shown(screen, IdRes.purchase_button) || shown(screen, IdRes.restore_button));
        assertFalse(AppUtils.isAdActive());

        // A fresh screen shows the removed state even after the owned set is cleared.
        i_2.ownedProducts.clear();
        screen = open(RemoveAdActivity.class);
        assertTrue(shown(screen, IdRes.removed_ad_image));
        assertFalse(shown(screen, IdRes.purchase_button));
    }

    @Test
    public void theSpinnerShowsAndTheButtonsWaitUntilBillingIsReady() {
        i_2.productTitles.put("remove_ads", "Reklamsız paket");
        // Only created, so the spinner is up; clicks before pass(0) produce no toast, and
        // afterwards the spinner is gone and the title comes from productTitles.
        RemoveAdActivity screen = Robolectric.buildActivity(RemoveAdActivity.class).create().get();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        screen.findViewById(IdRes.purchase_button).performClick();
        screen.findViewById(IdRes.restore_button).performClick();
        pass(0);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(spinner.isShowing());
        assertEquals("Reklamsız paket", ((TextView) screen.findViewById(IdRes.remove_ad_title)).getText().toString());
    }

    @Test
    public void theBannerShowsAndScreensCountOnlyWhileAdsAreOn() throws Exception {
        // One open with ads on shows the banner and leaves ShowAdsCount at 2; with ads disabled
        // the banner is hidden and the count does not move.
        assertTrue(shown(open(MainActivity.class), IdRes.adView));
        assertEquals(2, pref("ShowAdsCount"));
        AppUtils.disableAds();
        assertFalse(shown(open(MainActivity.class), IdRes.adView));
        assertEquals(2, pref("ShowAdsCount"));
    }

    @Test
    public void anInterstitialShowsHalfASecondAfterACountOverEightOnceLoaded() throws Exception {
        // From 9, the open raises the count to 10; it drops to 0 between 400 and 500, while
        // interstitialAd is still null.
        PreferenceHelper.putInt2(app, "ShowAdsCount", 9);
        MainActivity main = open(MainActivity.class);
        pass(400);
        assertEquals(10, pref("ShowAdsCount"));
        pass(100);
        assertEquals(0, pref("ShowAdsCount"));
        assertNull(main.interstitialAd);

        // After loadAds, trackAdsCount also raises 9 to 10 at once and resets it at exactly 500:
        // still 10 at 499, 0 at 500.
        main.loadAds();
        pass(1000);
        PreferenceHelper.putInt2(app, "ShowAdsCount", 9);
        main.trackAdsCount();
        pass(499);
        assertEquals(10, pref("ShowAdsCount"));
        pass(1);
        assertEquals(0, pref("ShowAdsCount"));

        PreferenceHelper.putInt2(app, "ShowAdsCount", 9);
        // An activity destroyed before 500 leaves the count at 10, so its pending reset does not
        // run.
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        gone.pause().stop().destroy();
        pass(500);
        assertEquals(10, pref("ShowAdsCount"));
    }

    @Test
    public void everyNinthScreenAsksForARatingUntilRated() throws Exception {
        // Eight opens give no dialog; the ninth shows the rate dialog.
        for (int i = 1; i < 9; i++) {
            open(MainActivity.class);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity main = open(MainActivity.class);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(main.getString(R.string.rateTitle), shadowOf(rate).getTitle().toString());

        // The positive button opens the store URI; afterwards even a count of 18 brings no new
        // dialog.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
        assertEquals(STORE, nextUri(main));
        PreferenceHelper.putInt2(app, "Settings_ShowFeedBackCount", 18);
        open(MainActivity.class);
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterCountsOneScreenAndCancelChangesNothing() throws Exception {
        // Starting at 9, the open shows the dialog and cancel leaves the count at 10.
        PreferenceHelper.putInt2(app, "Settings_ShowFeedBackCount", 9);
        open(MainActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        pass(0);
        assertEquals(10, pref("Settings_ShowFeedBackCount"));

        // Starting at 18, the negative button leaves 20, one step more than cancel, and no
        // decision is stored.
        PreferenceHelper.putInt2(app, "Settings_ShowFeedBackCount", 18);
        open(MainActivity.class);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pass(0);
        assertEquals(20, pref("Settings_ShowFeedBackCount"));
        assertFalse(PreferenceHelper.getBoolean2(app, "Settings_ShowFeedBackDecision", false));
    }

    @Test
    public void settingsLinksOpenTheStoreShareAndTheDevelopersPage() throws Exception {
        // Feedback opens the store URI, share sends plain text ending with the web page, and other
        // apps opens the developer page.
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings, R.string.feedback);
        assertEquals(STORE, nextUri(settings));
        tap(settings, R.string.share);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(WEB));
        tap(settings, R.string.other_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", nextUri(settings));
    }

    @Test
    public void withoutAStoreFeedbackAndRateOpenTheWebPage() throws Exception {
        // With activity checking on, only the browser entry resolves, for WEB alone, so the store
        // URI cannot start and feedback falls back to WEB.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings, R.string.feedback);
        assertEquals(WEB, nextUri(settings));

        // The rate dialog's positive button falls back the same way and stores the decision as
        // true.
        PreferenceHelper.putInt2(app, "Settings_ShowFeedBackCount", 9);
        MainActivity main = open(MainActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
        assertEquals(WEB, nextUri(main));
        assertTrue(PreferenceHelper.getBoolean2(app, "Settings_ShowFeedBackDecision", false));
    }
}
