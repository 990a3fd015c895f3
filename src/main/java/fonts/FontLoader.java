/*
 * Returns the Typeface for a file under fonts/ in the assets, caching it in a static map by file
 * name; the context is read only on a miss.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads fonts from assets/fonts, each file once.
 */
public abstract class FontLoader {

    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface load(String fileName, Context context) {
        Typeface typeface = cache.get(fileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
            cache.put(fileName, typeface);
        }
        return typeface;
    }
}
