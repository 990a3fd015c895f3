/*
 * Shows a MemoryGameFragment with board size 4 for the category and mix flag; each setupBoard call
 * replaces the shown fragment with a new board.
 */
package ns.com.chick;

import app.game.fragments.MemoryGameFragment;

public class GameMemoryActivity extends GameActivity {

    @Override
    public String getScreenEventName() {
        return "Hafıza Oyunu";
    }

    @Override
    protected void startFirstRound() {
        setupBoard();
    }

    // 4 x 3 cards, 6 pairs.
    public void setupBoard() {
        showRound(MemoryGameFragment.newInstance(selectedMenu, mixEnabled, 4));
    }
}
