/*
 * Runs LookFragment rounds for the selected category; startRound's mixEnabled parameter shadows
 * the field, which only the first round passes, with delay 500.
 */
package ns.com.chick;

import app.game.fragments.LookFragment;

public class GameLookActivity extends GameActivity {

    @Override
    public String getScreenEventName() {
        return "Bakma Oyunu";
    }

    @Override
    protected void startFirstRound() {
        startRound(500, mixEnabled);
    }

    public void startRound(int delay, boolean mixEnabled) {
        showRound(LookFragment.newInstance(selectedMenu, delay, mixEnabled));
    }
}
