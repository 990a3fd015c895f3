/*
 * Holds a list of word categories under the field menus.
 */
package ns.com.chick.model;

import java.util.ArrayList;

public class WordCategoryModel {
    public ArrayList<WordCategory> menus;
}
