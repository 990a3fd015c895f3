package util;

import android.view.View;

public abstract class ViewEffects {

    /**
     * Shrinks the view a little and lets it spring back, as a press feedback.
     */
    public static void animateClick(final View view) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100);
            }
        });
    }
}
