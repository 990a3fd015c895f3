/*
 * Runs MatchFragment rounds; startRound takes only a delay and always uses the category and mix
 * flag read from the intent.
 */
package ns.com.chick;

import app.game.fragments.MatchFragment;

public class GameMatchActivity extends GameActivity {

    @Override
    public String getScreenEventName() {
        return "Eşleştirme Oyunu";
    }

    @Override
    protected void startFirstRound() {
        startRound(500);
    }

    public void startRound(int delay) {
        showRound(MatchFragment.newInstance(selectedMenu, delay, mixEnabled));
    }
}
