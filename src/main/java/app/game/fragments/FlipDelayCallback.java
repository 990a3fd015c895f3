/*
 * Defers flipping a mismatched pair back: once the wrong-answer sound finishes, onComplete posts a
 * FlipRunnable one second later, which calls hideCards with the stored card.
 */
package app.game.fragments;

import android.os.Handler;
import android.widget.ImageView;

import ns.com.chick.helper.CompletionCallback;

class FlipDelayCallback implements CompletionCallback {
    final MemoryGameFragment fragment;
    final ImageView card;

    FlipDelayCallback(MemoryGameFragment fragment, ImageView card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new FlipRunnable(this), 1000);
    }
}
