/*
 * Tracks how many activities are started and resumed to tell whether the app is visible and in the
 * foreground, and keeps the activity from the latest callback. Each start/stop or resume/pause
 * call adjusts a counter, and the setters act only when the flag derived from it flips. A
 * visibility flip stops or restarts background music through MusicPlayerHelper, unless the current
 * activity is a splash screen.
 */
package ns.com.chick.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private final String tag = "AppLifecycleHandler";

    /**
     * Created lazily and shared by every caller of getInstance.
     */
    private static AppLifecycleHandler instance = null;

    /**
     * Both counters start at zero, so they stay correct only if this handler receives every
     * callback from the first activity on.
     */
    private int resumedCount;
    private int startedCount;

    public Activity currentActivity;
    private boolean visible = false;
    private boolean foreground = false;

    private AppLifecycleHandler() {
    }

    public static AppLifecycleHandler getInstance() {
        if (instance == null)
            instance = new AppLifecycleHandler();
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = activity;
        resumedCount--;
        Log.w(tag, "onActivityPaused -> application is in foreground: " + (resumedCount > 0) + " (" + activity.getClass() + ")");
        setForeground(resumedCount > 0);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        resumedCount++;
        Log.w(tag, "onActivityResumed -> application is in foreground: " + (resumedCount > 0) + " (" + activity.getClass() + ")");
        setForeground(resumedCount > 0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        startedCount++;
        Log.w(tag, "onActivityStarted -> application is visible: " + (startedCount > 0) + " (" + activity.getClass() + ")");
        setVisible(startedCount > 0);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        currentActivity = activity;
        startedCount--;
        Log.w(tag, "onActivityStopped -> application is visible: " + (startedCount > 0) + " (" + activity.getClass() + ")");
        // When activity A opens B, B starts before A stops, so the count goes 1, 2, 1 and
        // visibility never flips; the music is left alone.
        setVisible(startedCount > 0);
    }

    /**
     * A change here is only logged; foreground has no other effect in this class.
     */
    private void setForeground(boolean value) {
        if (foreground == value) {
            return;
        }
        foreground = value;
        Log.w(tag, "App In Foreground Changed -> application is in foreground: " + foreground + "");
    }

    private void setVisible(boolean value) {
        if (visible == value) {
            return;
        }
        visible = value;
        Log.w(tag, "App Visiblility Changed -> application is visible: " + visible + "");

        // The calling callback has just set currentActivity, so this check applies to the activity
        // that was started or stopped.
        String name = String.valueOf(currentActivity.getClass());
        if (!name.contains("SplashActivity")) {
            if (!visible)
                MusicPlayerHelper.stop();
            else
                MusicPlayerHelper.playBackMusicIfEnabled();
        }
    }

}
