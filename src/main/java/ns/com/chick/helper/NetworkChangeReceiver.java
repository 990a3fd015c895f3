/*
 * Handles connectivity broadcasts by logging the connection state and recomputing the category
 * lock; any other action is only logged.
 */
package ns.com.chick.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {


        int status = ConnectivityUtils.getConnectionStatus(context);
        Log.e("Internet", "Reciever");
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // A status of 0 is logged as not connected, and any other value as connected.
            if (status == 0) {
                Log.d("Internet", "NotConnected");
            } else {
                Log.d("Internet", "Connected");
            }
            AppUtils.updateCategoryLock();
        }

    }
}
