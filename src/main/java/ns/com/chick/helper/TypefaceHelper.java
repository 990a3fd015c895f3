/*
 * Uses reflection to replace a static Typeface field, chosen by name, with a font loaded from the
 * app's assets.
 */
package ns.com.chick.helper;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public abstract class TypefaceHelper {

    protected static void setStaticTypeface(String fieldName, Typeface typeface) {
        try {
            // fieldName must match a field declared on Typeface, such as MONOSPACE; if none
            // matches, the stack trace is printed and nothing changes.
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void overrideFont(Context context, String fontFamily, String fontName) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        setStaticTypeface(fontFamily, typeface);
    }

}
