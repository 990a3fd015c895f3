/*
 * Starts its single round as a CountingGameFragment for the selected category with delay 500;
 * mixEnabled is not passed.
 */
package ns.com.chick;

import app.game.fragments.CountingGameFragment;

public class GameCountingActivity extends GameActivity {

    @Override
    public String getScreenEventName() {
        return "Sayma Oyunu";
    }

    @Override
    protected void startFirstRound() {
        showRound(CountingGameFragment.newInstance(selectedMenu, 500));
    }
}
