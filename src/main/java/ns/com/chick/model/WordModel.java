/*
 * Loads and caches each category's words and combines them for a game. getWordModel keeps one
 * WordModel per tag in a static cache, loading on first request through FileHelper.loadWords, and
 * getAllWords walks the category list to join the words of unlocked categories.
 */
package ns.com.chick.model;

import java.io.Serializable;
import java.util.ArrayList;

import ns.com.chick.helper.FileHelper;

import json.JsonName;

public class WordModel implements Serializable {

    @JsonName("tag")
    public String Tag;
    @JsonName("words")
    public ArrayList<Word> Words;

    public static ArrayList<WordModel> WordModelArray = new ArrayList<>();
    public static ArrayList<Word> AllWords = new ArrayList<>();

    /**
     * Example: with categories alphabet, numbers and animals, locking on and gameTag look, only
     * the numbers words are returned. Words keep category-list order, and AllWords is replaced on
     * each call.
     */
    public static ArrayList<Word> getAllWords(String gameTag) {
        AllWords = new ArrayList<>();

        for (WordCategory cat : WordCategory.getWordCategoryList()) {
            // The model is loaded before the lock check, so locked categories still get cached.
            WordModel model = getWordModel(cat.Tag);
            if (model != null && !WordCategory.IsLockedCategory(cat.Tag)) {
                boolean selected = true;
                // the alphabet category is left out of the look and write games
                if (cat.Tag.equals("alphabet") && (gameTag.equals("look") || gameTag.equals("write"))) {
                    selected = false;
                }
                if (selected) {
                    AllWords.addAll(model.Words);
                }

            }
        }
        return AllWords;
    }

    /**
     * Linear scan that returns the first word whose Keyword matches exactly, or null.
     */
    public static Word getWord(String keyword, ArrayList<Word> gameWords) {
        for (int i = 0; i < gameWords.size(); i++) {
            if (gameWords.get(i).Keyword.equals(keyword)) {
                return gameWords.get(i);
            }
        }
        return null;
    }

    /**
     * The cache is only ever added to, so each tag is loaded from file once for the process
     * lifetime.
     */
    public static WordModel getWordModel(String tag) {

        WordModel rslt = getWordModelCache(tag);
        if (rslt == null) {
            rslt = new WordModel();
            rslt.Tag = tag;
            rslt.Words = FileHelper.loadWords(tag);
            WordModelArray.add(rslt);
        }
        return rslt;
    }

    public static WordModel getWordModelCache(String tag) {
        for (WordModel item : WordModelArray) {
            if (item.Tag.equals(tag)) {
                return item;
            }
        }
        return null;
    }
}
