// Stand-in for AndroidX AppCompat's TextView: a platform TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class n1_2 extends TextView {
    public n1_2(Context context) {
        super(context);
    }

    public n1_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
