/*
 * Pairs one answer word with a list of words for a single game round.
 */
package ns.com.chick.model;

import java.util.ArrayList;

public class GameModel {

    public Word AnswerWord;
    public ArrayList<Word> Words;

}
