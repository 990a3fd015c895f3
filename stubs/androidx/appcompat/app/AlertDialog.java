// Stand-in for AndroidX AppCompat AlertDialog: a platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

/**
 * Unlike AppCompat's, this is a platform AlertDialog subclass.
 */
public class AlertDialog extends android.app.AlertDialog {
    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
