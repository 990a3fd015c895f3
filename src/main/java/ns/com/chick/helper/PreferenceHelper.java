/*
 * Reads and writes single typed values in one private SharedPreferences file. Every call reopens
 * the file by the same fixed name, so all callers share one key space.
 */
package ns.com.chick.helper;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceHelper {


    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.edit();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Each getter returns defValue when the key is absent; a key stored under a different type
     * makes the platform getter throw ClassCastException.
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static int getInt2(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static String getString2(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * Writes use commit, which persists synchronously before returning; its boolean result is
     * discarded here.
     */
    public static void putBoolean2(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static void putInt2(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static void putString2(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }
}
