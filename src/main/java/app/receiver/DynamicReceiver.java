/*
 * Keeps one BroadcastReceiver registered with a context while the object is enabled or its
 * receivers set is nonempty, and unregisters it once neither holds. Broadcasts that match the
 * filter reach the subclass's onReceive through a ForwardingReceiver. setEnabled changes the state
 * under the object's lock and then calls updateRegistration.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import app.common.ContextUtils;
import app.common.ReceiverCallback;

public abstract class DynamicReceiver
{
    protected final ReceiverCallback callback;
    private final Context context;
    private volatile boolean enabled;
    private final IntentFilter filter;
    protected final Set receivers;
    /**
     * Non-null exactly while registered with the context; isRegistered reports this.
     */
    private ForwardingReceiver receiver;
    
    protected DynamicReceiver(final ReceiverCallback callback, final IntentFilter filter, final Context context) {
        this.receivers = new HashSet();
        this.receiver = null;
        this.enabled = false;
        this.callback = callback;
        this.filter = filter;
        this.context = ContextUtils.resolve(context);
    }
    
    /**
     * Runs only from the synchronized setEnabled. The null checks make repeated calls harmless: a
     * second setEnabled(true) does not register twice, and unregistering happens once.
     */
    private final void updateRegistration() {
        if ((this.enabled || !this.receivers.isEmpty()) && this.receiver == null) {
            final ForwardingReceiver receiver = new ForwardingReceiver(this);
            this.receiver = receiver;
            this.context.registerReceiver(receiver, this.filter);
        }
        if (!this.enabled && this.receivers.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }
    
    protected abstract void onReceive(final Context context, final Intent intent);
    
    public final synchronized void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        this.updateRegistration();
    }
    
    public final synchronized void dispatch(final Object obj) {
        final Iterator iterator = new HashSet(this.receivers).iterator();
        // Any registered entry ends in an exception
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
    }
    
    public final boolean isRegistered() {
        synchronized (this) {
            return this.receiver != null;
        }
    }
}
