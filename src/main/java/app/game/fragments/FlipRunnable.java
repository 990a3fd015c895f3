/*
 * Runs after the posted delay and has the fragment turn both cards back over.
 */
package app.game.fragments;

class FlipRunnable implements Runnable {
    final FlipDelayCallback callback;

    FlipRunnable(FlipDelayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.hideCards(callback.card);
    }
}
