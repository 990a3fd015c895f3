/*
 * Aliases 28 layout ids from R, with nine camelCase fields mapped to snake_case files;
 * activity_game is the id GameActivity's getLayoutId returns.
 */
package res;

import ns.com.chick.R;

public final class LayoutRes {
    public static final int activity_game = R.layout.activity_game;
    public static final int activity_learn = R.layout.activity_learn;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_remove_ad = R.layout.activity_remove_ad;
    public static final int activity_settings = R.layout.activity_settings;
    public static final int activity_song_alphabet = R.layout.activity_song_alphabet;
    public static final int activity_splash = R.layout.activity_splash;
    /**
     * alphabetGridItem maps to alphabet_grid_item.
     */
    public static final int alphabetGridItem = R.layout.alphabet_grid_item;
    public static final int dialog_confirm = R.layout.dialog_confirm;
    public static final int dialog_question = R.layout.dialog_question;
    /**
     * The four camelCase fragment ids map to fragment_memory_game, fragment_word_detail,
     * fragment_word_grid and fragment_write_game, and sort ahead of the snake_case fragment_ ids
     * below.
     */
    public static final int fragmentMemoryGame = R.layout.fragment_memory_game;
    public static final int fragmentWordDetail = R.layout.fragment_word_detail;
    public static final int fragmentWordGrid = R.layout.fragment_word_grid;
    public static final int fragmentWriteGame = R.layout.fragment_write_game;
    /**
     * From here the fragment_ fields keep their file names.
     */
    public static final int fragment_counting_game = R.layout.fragment_counting_game;
    public static final int fragment_find_same_game = R.layout.fragment_find_same_game;
    public static final int fragment_learn = R.layout.fragment_learn;
    public static final int fragment_listen = R.layout.fragment_listen;
    public static final int fragment_look = R.layout.fragment_look;
    public static final int fragment_match = R.layout.fragment_match;
    public static final int game_menu_dialog = R.layout.game_menu_dialog;
    public static final int game_menu_item = R.layout.game_menu_item;
    public static final int item_category = R.layout.item_category;
    public static final int item_match_row = R.layout.item_match_row;
    /**
     * languageDropdownItem, languageItem and learnMenuItem map to language_dropdown_item,
     * language_item and learn_menu_item.
     */
    public static final int languageDropdownItem = R.layout.language_dropdown_item;
    public static final int languageItem = R.layout.language_item;
    public static final int learnMenuItem = R.layout.learn_menu_item;
    /**
     * wordGridItem maps to word_grid_item.
     */
    public static final int wordGridItem = R.layout.word_grid_item;
}
