package ns.com.chick;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import ns.com.chick.helper.AppLifecycleHandler;
import ns.com.chick.helper.NetworkChangeReceiver;

/**
 * The manifest's application class. It keeps the application context for static helpers and the
 * activity that BaseActivity registers while resumed.
 */
public class Application extends android.app.Application {

    private static Context context;
    private Activity activity;

    public static Context getAppContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(AppLifecycleHandler.getInstance());
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
