/*
 * An abstract base for the app's screens. Its setup inflates the subclass layout, counts launches
 * toward an in-app review prompt, loads a banner and an interstitial ad, counts creations toward
 * showing that interstitial, logs a Firebase Analytics screen event and wires the back button. The
 * review path runs requestReview, then onReviewInfoReady, then either the Play review flow or a
 * fallback dialog. The interstitial path has loadAds or trackAdsCount call showInterstitialDelayed
 * once adsCount passes eight, and showInterstitial then zeroes the stored count. On resume the
 * screen registers itself as the application's current activity and starts or stops background
 * music; pause and destroy undo that registration.
 */
package ns.com.chick;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.game.fragments.GameMenuDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.MusicPlayerHelper;
import ns.com.chick.helper.PreferenceHelper;

import res.AnimRes;
import res.IdRes;
import res.StringRes;

/**
 * Subclasses supply the layout, the analytics event name and whether background music plays;
 * everything else is shared.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Set in onDestroy and checked by showInterstitial, whose call arrives 500 ms after it was
     * posted, possibly after the activity is gone.
     */
    public Boolean destroyed = false;
    public ImageView backButton;
    private ReviewManager reviewManager;
    /**
     * Set when a load completes and reset to null once the shown ad is dismissed, so a dismissed
     * ad is not shown again.
     */
    InterstitialAd interstitialAd;
    public AdView adView;
    protected Application app;

    private AudioManager audioManager;

    /**
     * Clears the registration only if it still points at this instance, so an activity destroyed
     * after a newer one has resumed leaves the newer registration in place.
     */
    private void clearCurrentActivity() {
        if (equals(app.getActivity())) {
            app.setActivity(null);
        }
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    protected abstract int getLayoutId();

    protected abstract String getScreenEventName();

    /**
     * Writing 0 to the stored count restarts the creation count that trackAdsCount builds toward
     * the next show.
     */
    private void showInterstitial() {
        if (!destroyed) {
            interstitialAd.show(BaseActivity.this);
            PreferenceHelper.putInt2(this, "ShowAdsCount", 0);
        }
    }

    public void showGameMenu(String categoryTag) {
        FragmentManager fm = this.getSupportFragmentManager();
        GameMenuDialog fragment = GameMenuDialog.newInstance(categoryTag);
        fragment.show(fm, "");
    }

    /**
     * Tries the store app's market: link first and falls back to the web page when no activity can
     * handle it.
     */
    public void Feedback_Click(View view) {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void Share_Click(View view) {
        String packageName = getPackageName();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + packageName);
        i.setType("text/plain");
        startActivity(i);
    }

    public void Other_App_Click(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
    }

    private static void onReviewLaunched(Task<Void> task) {

    }

    /**
     * On success the Play review flow is launched; on any failure the app's own rating dialog is
     * shown instead.
     */
    private void onReviewInfoReady(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(result -> onReviewLaunched(result));
        } else {
            showFeedbackDialog();
        }
    }

    public void requestReview() {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(result -> onReviewInfoReady(result));
    }

    /**
     * The stored count starts at 1 and goes up by one on each creation. It prompts when the value
     * read is a multiple of 9 above 8, so the 9th, 18th, 27th creation and so on prompt. After the
     * user picks "rate" in the dialog, no further prompts are made.
     */
    public void checkFeedbackPrompt() {
        int showFeedbackCount = PreferenceHelper.getInt2(this, "Settings_ShowFeedBackCount", 1);
        boolean bFeedBackDone = PreferenceHelper.getBoolean2(this, "Settings_ShowFeedBackDecision", false);

        PreferenceHelper.putInt2(this, "Settings_ShowFeedBackCount", showFeedbackCount + 1);

        if (showFeedbackCount > 8 && showFeedbackCount % 9 == 0) {
            if (!bFeedBackDone) requestReview();
        }
    }

    /**
     * Runs from both onCreate and onResume, so each resume starts a fresh interstitial load that
     * replaces the field when it completes. The interstitial loads whether or not ads are active.
     */
    public void loadAds() {
        // Load the banner ad.
        adView = findViewById(IdRes.adView);
        if (adView != null) {
            if (AppUtils.isAdActive()) {
                adView.loadAd(new AdRequest.Builder().build());
            } else {
                adView.destroy();
                adView.setVisibility(View.INVISIBLE);
            }
        }

        // Nulling the field after dismissal is what stops trackAdsCount from showing a spent ad.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAd = null;
            }
        };

        // Load the interstitial ad.
        InterstitialAd.load(this, getString(StringRes.interstitialAdUnitId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                // A count over eight that trackAdsCount read before this load finished shows now.
                if (adsCount > 8) showInterstitialDelayed();
            }

            // A failed load leaves interstitialAd at its previous value.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    public abstract boolean shouldPlayBackgroundMusic();

    /**
     * The stored value goes up by one on each call, whether or not anything is shown. From the
     * default of 1, the ninth creation reads 9 and qualifies. After a show resets the value to 0,
     * the tenth creation is the next to read 9.
     */
    public void trackAdsCount() {
        if (AppUtils.isAdActive()) {
            // Counts creations while ads are active, from a default of 1, until an ad is shown.
            adsCount = PreferenceHelper.getInt2(this, "ShowAdsCount", 1);
            PreferenceHelper.putInt2(
                    this, "ShowAdsCount", adsCount + 1
            );

            Log.d("TAG AdsCount", "Settings_ShowAdsCount = " + adsCount);
            if (adsCount > 8) {
                // Shows now if an interstitial has already loaded on this instance, else once the
                // asynchronous load started in loadAds finishes.
                if (interstitialAd != null) {
                    showInterstitialDelayed();
                }
            }
        }
    }

    /**
     * The value read by the last trackAdsCount on this instance, 0 until then. It is shared with
     * the load callback in loadAds.
     */
    int adsCount;

    private void showInterstitialDelayed() {
        // Handler() binds to the calling thread's looper, the main thread here, and the show runs
        // 500 ms later. The count is spent here, so a later load on this instance shows no more.
        adsCount = 0;
        new Handler().postDelayed(() -> showInterstitial(), 500);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 21 to 25 is the saved language, default "tr", forced into the configuration.
        // It must be set before super applies the configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            String lang = PreferenceHelper.getString2(Application.getAppContext(), "Settings_Language", "tr");
            overrideConfiguration.setLocale(new Locale(lang));
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Plays the back animations after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
    }

    /**
     * The order matters. The layout must be set before loadAds and the back-button lookup call
     * findViewById. The review manager must exist before checkFeedbackPrompt may call
     * requestReview. loadAds runs before trackAdsCount so a load is already under way when the
     * count is checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        AppUtils.getSuccessList();
        AppUtils.getWrongList();

        app = (Application) this.getApplicationContext();

        reviewManager = ReviewManagerFactory.create(this);

        checkFeedbackPrompt();
        loadAds();
        trackAdsCount();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // A null bundle logs the screen event with no parameters.
        Bundle bundle = null;
        String screenName = getScreenEventName();
        mFirebaseAnalytics.logEvent(screenName, bundle);

        backButton = findViewById(IdRes.backButton);
        if (backButton != null) {
            backButton.setOnClickListener(view -> onBackClick(view));
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCurrentActivity();

        if (adView != null) {
            adView.destroy();
        }
        destroyed = true;
    }

    /**
     * Volume keys always move the music stream, with the system volume UI, and consume the event.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reports every item as handled; only the home item triggers back navigation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Unregistering and pausing the banner happen before super.onPause.
        clearCurrentActivity();
        if (adView != null) adView.pause();
        super.onPause();
    }

    /**
     * loadAds has already loaded or hidden the banner. This block then resumes it, or destroys and
     * hides it again when ads are off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAds();
        adView = findViewById(IdRes.adView);
        if (AppUtils.isAdActive()) {
            if (adView != null) adView.resume();
        } else {
            if (adView != null) {
                adView.destroy();
                adView.setVisibility(View.INVISIBLE);
            }
        }

        // Registered on every resume and cleared on pause, so the application points at the
        // foreground screen.
        app.setActivity(this);

        if (shouldPlayBackgroundMusic()) {
            MusicPlayerHelper.playBackMusicIfEnabled();
        } else {
            MusicPlayerHelper.stop();
        }
    }

    /**
     * The positive button opens the store and records the decision; "later" bumps the count;
     * cancelling does nothing.
     */
    private void showFeedbackDialog() {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this);
        alertDialog.setTitle(StringRes.rateTitle)
                .setMessage(StringRes.rateMessage)
                .setPositiveButton(StringRes.ratePositive, (dialog, which) -> openRatingPage(dialog, which))
                .setNegativeButton(StringRes.rateLater, (dialog, which) -> {
                    onRateLaterClicked(dialog, which);
                })
                .setOnCancelListener(dialog -> onRateCancelled(dialog))
                .show();
    }

    private void openRatingPage(DialogInterface dialog, int which) {
        final String packageName = Application.getAppContext().getPackageName();
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        PreferenceHelper.putBoolean2(this, "Settings_ShowFeedBackDecision", true);
    }

    private static void onRateCancelled(DialogInterface dialog) {
    }

    /**
     * The extra step shifts the next prompt one creation earlier. A prompt read 9 and stored 10;
     * this stores 11, so the read of 18 comes on the 8th creation after.
     */
    private void onRateLaterClicked(DialogInterface dialog, int which) {
        int showCount = PreferenceHelper.getInt2(this, "Settings_ShowFeedBackCount", 1);
        PreferenceHelper.putInt2(this, "Settings_ShowFeedBackCount", showCount + 1);
    }
}
