/*
 * Starts at level 4 with delay 500; startRound can later swap in a new FindSameGameFragment at any
 * level, always with the activity's category and mix flag.
 */
package ns.com.chick;

import app.game.fragments.FindSameGameFragment;

public class GameFindSameActivity extends GameActivity {

    @Override
    public String getScreenEventName() {
        return "Aynısını Bul Oyunu";
    }

    @Override
    protected void startFirstRound() {
        // Level 4 is a 4 x 3 grid.
        startRound(4, 500);
    }

    public void startRound(int level, int delay) {
        showRound(FindSameGameFragment.newInstance(selectedMenu, mixEnabled, level, delay));
    }
}
