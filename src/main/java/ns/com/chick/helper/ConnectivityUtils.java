/*
 * Reports whether the active network is connected; a missing active network counts as not
 * connected, and getConnectionStatus turns the same answer into 0 or 1.
 */
package ns.com.chick.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class ConnectivityUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 0 when no network is connected, 1 otherwise.
     */
    public static int getConnectionStatus(Context context) {
        return isConnected(context) ? 1 : 0;
    }
}
