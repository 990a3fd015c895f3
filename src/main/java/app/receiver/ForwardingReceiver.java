/*
 * BroadcastReceiver registered by a DynamicReceiver that hands each broadcast to its owner's
 * onReceive, so the owner need not extend BroadcastReceiver itself.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ForwardingReceiver extends BroadcastReceiver
{
    final DynamicReceiver owner;
    
    ForwardingReceiver(final DynamicReceiver owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        this.owner.onReceive(context, intent);
    }
}
