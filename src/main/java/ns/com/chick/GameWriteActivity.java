/*
 * Runs WriteGameFragment rounds for the selected category; startRound's mixEnabled parameter
 * shadows the field, and the first round passes the field with delay 500.
 */
package ns.com.chick;

import app.game.fragments.WriteGameFragment;

public class GameWriteActivity extends GameActivity {

    @Override
    public String getScreenEventName() {
        return "Yazma Oyunu";
    }

    @Override
    protected void startFirstRound() {
        startRound(500, mixEnabled);
    }

    public void startRound(int delay, boolean mixEnabled) {
        showRound(WriteGameFragment.newInstance(selectedMenu, delay, mixEnabled));
    }
}
