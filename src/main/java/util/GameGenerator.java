package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import ns.com.chick.model.GameModel;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;

/**
 * Random numbers, letters and word sets for the games. All ranges are inclusive.
 */
public abstract class GameGenerator {

    private static final Random random = new Random();
    private static final String letters = "abcçdefgğhıijklmnoöprsştuüvyz";

    public static int randomInt(int max) {
        return random.nextInt(max + 1);
    }

    public static int randomInRange(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public static int randomInRangeExcept(int min, int max, int except) {
        int value;
        do {
            value = randomInRange(min, max);
        } while (value == except);
        return value;
    }

    /**
     * Draws count distinct words from the tag's category, or from every unlocked category when the
     * tag is empty (mix mode). Words is a new list, so callers may add to and shuffle it.
     */
    public static GameModel createGame(String tag, int count, String gameType) {
        ArrayList<Word> source = tag.isEmpty() ? WordModel.getAllWords(gameType) : WordModel.getWordModel(tag).Words;
        GameModel game = new GameModel();
        game.Words = new ArrayList<>();
        for (int index : randomIndices(new ArrayList<>(), source.size(), count)) {
            game.Words.add(source.get(index));
        }
        game.AnswerWord = game.Words.get(randomInt(game.Words.size() - 1));
        return game;
    }

    /**
     * Adds count distinct indices of 0..total-1, in random order, to list and returns it.
     */
    public static ArrayList<Integer> randomIndices(ArrayList<Integer> list, int total, int count) {
        ArrayList<Integer> indices = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            indices.add(i);
        }
        Collections.shuffle(indices, random);
        list.addAll(indices.subList(0, count));
        return list;
    }

    /**
     * How many letters of a write answer are shown prefilled: a quarter, rounded down.
     */
    public static int revealedCount(int length) {
        return length / 4;
    }

    public static void addRandomLetters(List<String> list, int n) {
        for (int i = 0; i < n; i++) {
            list.add(String.valueOf(letters.charAt(random.nextInt(letters.length()))));
        }
    }
}
