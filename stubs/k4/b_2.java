// Stand-in for Material's alert dialog builder: hands on to the platform's AlertDialog.Builder.
package k4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b_2 extends AlertDialog.Builder {
    public b_2(Context context) {
        super(context);
    }

    public b_2 A(int titleId) {
        setTitle(titleId);
        return this;
    }

    public b_2 u(int messageId) {
        setMessage(messageId);
        return this;
    }

    public b_2 v(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public b_2 w(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public b_2 x(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
        return this;
    }

    public b_2 n() {
        show();
        return this;
    }
}
