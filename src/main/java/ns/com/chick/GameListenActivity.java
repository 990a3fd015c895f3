/*
 * Runs ListenFragment rounds for the selected category; startRound takes its own mix flag, which
 * shadows the field, and the first round passes the field's value.
 */
package ns.com.chick;

import app.game.fragments.ListenFragment;

public class GameListenActivity extends GameActivity {

    @Override
    public String getScreenEventName() {
        return "Dinleme Oyunu";
    }

    @Override
    protected void startFirstRound() {
        startRound(500, mixEnabled);
    }

    public void startRound(int delay, boolean mixEnabled) {
        showRound(ListenFragment.newInstance(selectedMenu, delay, mixEnabled));
    }
}
