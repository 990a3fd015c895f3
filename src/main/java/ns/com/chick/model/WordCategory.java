/*
 * Describes a word category and serves the category list. The list is loaded once through
 * FileHelper.loadMenus and cached; lookups by tag scan it, and the lock state is decided by tag.
 */
package ns.com.chick.model;

import java.io.Serializable;
import java.util.ArrayList;

import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.FileHelper;

import json.JsonName;

public class WordCategory implements Serializable {

    @JsonName("tag")
    public String Tag;
    @JsonName("title")
    public String Title;
    @JsonName("isLocked")
    public Integer IsLocked;

    /**
     * Stays null until the first getWordCategoryList call; after that it is cached and never
     * reloaded.
     */
    private static ArrayList<WordCategory> WordCategoryList;


    /**
     * Tag must be non-null. Every tag other than alphabet and numbers follows the single app-wide
     * AppUtils.isCategoryLocked result.
     */
    public static Boolean IsLockedCategory(String tag) {
        // alphabet and numbers are always free
        if (!tag.equals("alphabet") && !tag.equals("numbers")) {
            return AppUtils.isCategoryLocked();
        }
        return Boolean.FALSE;
    }

    /**
     * Exact, case-sensitive match on Tag; returns null when no category matches.
     */
    public static WordCategory getWordCategoryByTag(String tag) {
        WordCategoryList = getWordCategoryList();
        for (WordCategory item : WordCategoryList) {
            if (item.Tag.equals(tag)) {
                return item;
            }
        }
        return null;
    }

    public static ArrayList<WordCategory> getWordCategoryList() {
        if (WordCategoryList == null) {
            WordCategoryList = FileHelper.loadMenus();
        }
        return WordCategoryList;
    }

}
