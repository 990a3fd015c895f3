/*
 * Aliases 33 drawable ids from R; most fields use the resource name, but six camelCase fields map
 * to snake_case files, so search by the R name when renaming.
 */
package res;

import ns.com.chick.R;

public final class DrawableRes {
    /**
     * Fields are sorted in character order of the field name, camelCase and snake_case mixed, so
     * the order does not group related drawables.
     */
    public static final int answer_correct = R.drawable.answer_correct;
    /**
     * cardBack maps to card_back, a separate file from card_background and card_hidden.
     */
    public static final int cardBack = R.drawable.card_back;
    public static final int card_background = R.drawable.card_background;
    public static final int card_hidden = R.drawable.card_hidden;
    /**
     * correctTile maps to correct_tile, while correct_mark keeps its file name.
     */
    public static final int correctTile = R.drawable.correct_tile;
    public static final int correct_mark = R.drawable.correct_mark;
    /**
     * The counting_ ids are in character order, not in sequence: fourth comes before second and
     * third.
     */
    public static final int counting_first = R.drawable.counting_first;
    public static final int counting_fourth = R.drawable.counting_fourth;
    public static final int counting_item_background = R.drawable.counting_item_background;
    public static final int counting_second = R.drawable.counting_second;
    public static final int counting_third = R.drawable.counting_third;
    /**
     * emptyTile maps to empty_tile.
     */
    public static final int emptyTile = R.drawable.empty_tile;
    public static final int ic_find_same = R.drawable.ic_find_same;
    public static final int ic_learn = R.drawable.ic_learn;
    public static final int ic_listen = R.drawable.ic_listen;
    public static final int ic_locked = R.drawable.ic_locked;
    public static final int ic_look = R.drawable.ic_look;
    public static final int ic_match = R.drawable.ic_match;
    public static final int ic_memory = R.drawable.ic_memory;
    public static final int ic_sound = R.drawable.ic_sound;
    public static final int ic_sound_playing = R.drawable.ic_sound_playing;
    public static final int ic_speaker = R.drawable.ic_speaker;
    public static final int ic_speaker_playing = R.drawable.ic_speaker_playing;
    public static final int ic_write = R.drawable.ic_write;
    public static final int item_normal = R.drawable.item_normal;
    public static final int item_selected = R.drawable.item_selected;
    /**
     * menuItemDefault and menuItemFirst map to menu_item_default and menu_item_first.
     */
    public static final int menuItemDefault = R.drawable.menu_item_default;
    public static final int menuItemFirst = R.drawable.menu_item_first;
    public static final int option_disabled = R.drawable.option_disabled;
    public static final int tile = R.drawable.tile;
    public static final int toggle_grid = R.drawable.toggle_grid;
    public static final int toggle_learn = R.drawable.toggle_learn;
    /**
     * wrongTile maps to wrong_tile; tile above keeps its own name.
     */
    public static final int wrongTile = R.drawable.wrong_tile;
}
