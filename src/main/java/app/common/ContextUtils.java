package app.common;

import android.content.Context;

public abstract class ContextUtils {

    /**
     * The application context where there is one, else the context itself.
     */
    public static Context resolve(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
