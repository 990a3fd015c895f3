/*
 * A text view that sets its typeface from bundled font files chosen by the XML android:textStyle
 * attribute. Styles that include bold get the bold file; every other value gets the regular one.
 */
package ns.com.chick.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontLoader;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
        applyTypeface(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // The BOLD default applies only to views built in code. Inflated views with no textStyle
        // attribute read NORMAL.
        int textStyle = Typeface.BOLD;

        if (attrs != null) {
            textStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
        }

        setTypeface(loadTypeface(context, textStyle));
    }

    private Typeface loadTypeface(Context context, int textStyle) {
        switch (textStyle) {
            case Typeface.NORMAL:
                return FontLoader.load("comic_sans.ttf", context);
            case Typeface.BOLD:
                return FontLoader.load("comic_sans_bold.ttf", context);
            case Typeface.ITALIC:
                return FontLoader.load("comic_sans.ttf", context);
            case Typeface.BOLD_ITALIC:
                return FontLoader.load("comic_sans_bold.ttf", context);
            default:
                return FontLoader.load("comic_sans.ttf", context);
        }
    }
}
