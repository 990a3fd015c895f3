/*
 * Plays whole rounds of the find-same, memory, write and counting games through their views and
 * checks what the child would see and hear. Helpers read card tags, drawable and background names
 * and tile texts from the view tree, and cards() groups cards by tag so a test can pick the answer
 * or a pair. Tests click views, then call pass so delayed flips, sounds and board swaps run.
 * board() is read before and after a round to prove a new board was dealt.
 */
package ns.com.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;

import res.IdRes;

public class FindSameMemoryWriteCountingTest extends AppTest {
    /**
     * Tests keep this view and compare it with assertNotSame after a round to prove the board was
     * replaced.
     */
    static View board(Activity game) {
        return ((ViewGroup) game.findViewById(IdRes.game_container)).getChildAt(0);
    }

    /**
     * Resource entry name, such as card_hidden, so asserts can use readable names instead of ids.
     */
    static String name(int resId) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
    }

    static String image(View view) {
        return name(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
    }

    static String background(View view) {
        return name(shadowOf(view.getBackground()).getCreatedFromResId());
    }

    /**
     * A tile's first child must be its TextView; an empty text means a blank box or a used pool
     * tile.
     */
    static String text(View tile) {
        return ((TextView) ((ViewGroup) tile).getChildAt(0)).getText().toString();
    }

    /** The views two levels down: cards in their rows, write tiles in their rows. */
    static List<View> grandchildren(ViewGroup parent) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Every child of parent must be a ViewGroup row, or the cast fails.
            ViewGroup row = (ViewGroup) parent.getChildAt(i);
            for (int k = 0; k < row.getChildCount(); k++) {
                views.add(row.getChildAt(k));
            }
        }
        return views;
    }

    /** Find-same and memory cards, grouped by their word. */
    static Map<Object, List<View>> cards(Activity game) {
        ViewGroup panel = game.findViewById(IdRes.cards_panel);
        Map<Object, List<View>> cards = new LinkedHashMap<>();
        // Find-same boards have cards_panel; when it is absent the memory layout is read instead.
        for (View cell : grandchildren(panel != null ? panel : game.findViewById(IdRes.memoryLayout))) {
            View card = ((ViewGroup) cell).getChildAt(0);
            // The tag is the card's word key, and the LinkedHashMap keeps tags in the order they
            // first appear on the board.
            cards.computeIfAbsent(card.getTag(), tag -> new ArrayList<>()).add(card);
        }
        return cards;
    }

    static Set<String> keywords(String... tags) {
        // Union of the keywords of all words in the given categories, for checking which
        // categories a mixed deal drew from.
        return Stream.of(tags).flatMap(tag -> WordModel.getWordModel(tag).Words.stream())
                .map(word -> word.Keyword).collect(Collectors.toSet());
    }

    @Test
    public void findSameRoundFindsTheThreeCardsOfTheHintedWord() throws Exception {
        GameFindSameActivity game = game(GameFindSameActivity.class, "numbers", false);
        Map<Object, List<View>> cards = cards(game);
        // Ten tags with one of them on three cards means nine single cards plus three, 12 in all,
        // the same count checked on the next board.
        assertEquals(10, cards.size());
        Object answer = cards.keySet().stream().filter(tag -> cards.get(tag).size() == 3).findFirst().get();
        // By 500 ms the hint sound naming the answer has been opened.
        pass(500);
        assertEquals(answer, lastSound());
        pass(SOUND_MS);

        View wrong = cards.values().stream().filter(list -> list.size() == 1).findFirst().get().get(0);
        // The answer card and hint button are pressed while the wrong card's word still plays; the
        // last sound staying that word shows neither press started another sound.
        wrong.performClick();
        cards.get(answer).get(0).performClick();
        game.findViewById(IdRes.hint_button).performClick();
        assertEquals(wrong.getTag(), lastSound());
        assertEquals("card_hidden", image(wrong));
        assertFalse(wrong.isClickable());
        pass(SOUND_MS);

        View board = board(game);
        // SOUND_MS between taps lets each praise sound end; each found card gets correct_mark on
        // its sibling at index 1.
        for (View card : cards.get(answer)) {
            card.performClick();
            assertEquals("correct_mark", image(((ViewGroup) card.getParent()).getChildAt(1)));
            assertTrue(SUCCESS.contains(lastSound()));
            pass(SOUND_MS);
        }
        assertEquals("kids_cheery", lastSound());
        for (List<View> same : cards.values()) {
            // After the round only the answer's cards are face up; the other groups still show
            // card_hidden.
            assertEquals(same.get(0).getTag().equals(answer), !image(same.get(0)).equals("card_hidden"));
        }
        pass(SOUND_MS + 700);
        assertNotSame(board, board(game));
        assertEquals(12, grandchildren(game.findViewById(IdRes.cards_panel)).size());
    }

    @Test
    public void memoryRoundMatchesPairsAndDealsANewBoard() throws Exception {
        GameMemoryActivity game = game(GameMemoryActivity.class, "numbers", false);
        List<List<View>> pairs = new ArrayList<>(cards(game).values());
        // Six tags with two cards each make a board of 12.
        assertEquals(6, pairs.size());
        View first = pairs.get(0).get(0), other = pairs.get(1).get(0);
        first.performClick();
        assertEquals("flip_card", lastSound());
        // A face-up card's drawable is named after its tag.
        assertEquals(first.getTag(), image(first));
        pass(SOUND_MS);
        other.performClick();
        assertEquals(other.getTag(), image(other));
        assertTrue(WRONG.contains(lastSound()));
        // A third card tapped while two unmatched cards are face up stays on card_back.
        pairs.get(2).get(0).performClick();
        assertEquals("card_back", image(pairs.get(2).get(0)));
        // The mismatched pair is still face up 1200 ms after the second tap and face down by 1400
        // ms.
        pass(SOUND_MS + 900);
        assertEquals(first.getTag(), image(first));
        pass(200);
        assertEquals("card_back", image(first));
        assertEquals("card_back", image(other));

        View board = board(game);
        for (List<View> pair : pairs) {
            pair.get(0).performClick();
            pair.get(1).performClick();
            assertEquals(pair.get(0).getTag(), lastSound());
            pass(SOUND_MS + 10);
            // The last pair ends the round, so its cell is not checked; for the others a matched
            // cell is INVISIBLE 710 ms after the second tap.
            if (pair != pairs.get(5)) {
                pass(400);
                assertEquals(View.INVISIBLE, ((View) pair.get(1).getParent()).getVisibility());
            }
        }
        assertEquals("kids_cheery", lastSound());
        // The old board has faded to alpha 0 and a new face-down board is in place.
        pass(SOUND_MS + 700);
        assertEquals(0f, board.getAlpha(), 0);
        assertNotSame(board, board(game));
        assertEquals("card_back", image(cards(game).values().iterator().next().get(0)));
    }

    /** The write round's answer, as the boxes spell it. */
    static String answer(GameWriteActivity game, String tag) {
        Word word = WordModel.getWord(image(game.findViewById(IdRes.answerImage)), WordModel.getWordModel(tag).Words);
        return word.Value.toLowerCase(new Locale("tr", "tr")).replace(" ", "");
    }

    static View tileWith(List<View> pool, char letter) {
        // First pool tile showing the letter; used tiles have empty text so they are not picked
        // twice, and a missing letter throws NoSuchElementException.
        return pool.stream().filter(tile -> text(tile).equals(String.valueOf(letter))).findFirst().get();
    }

    @Test
    public void writeRoundSpellsTheWordFromTheTiles() throws Exception {
        GameWriteActivity game = game(GameWriteActivity.class, "colors", false);
        String answer = answer(game, "colors");
        List<View> boxes = grandchildren(game.findViewById(IdRes.lettersLayout));
        List<View> pool = grandchildren(game.findViewById(IdRes.letterPoolLayout));
        assertEquals(answer.length(), boxes.size());
        // The pool holds 12 tiles, and answer.length() / 4 boxes start filled, so a 7-letter word
        // has one given letter and a 3-letter word none.
        assertEquals(12, pool.size());
        assertEquals(answer.length() / 4, boxes.stream().filter(box -> !text(box).isEmpty()).count());
        for (int i = 0; i < answer.length(); i++) {
            if (text(boxes.get(i)).isEmpty()) {
                // The test expects a tapped tile to fill the leftmost empty box, so box i holds
                // the letter right after.
                tileWith(pool, answer.charAt(i)).performClick();
            }
            assertEquals(answer.charAt(i) + "", text(boxes.get(i)));
        }
        for (View box : boxes) {
            assertEquals("correct_tile", background(box));
        }
        // A correct word first plays the word itself, then after SOUND_MS a praise sound.
        assertEquals(image(game.findViewById(IdRes.answerImage)), lastSound());
        pass(SOUND_MS);
        assertTrue(SUCCESS.contains(lastSound()));
        View board = board(game);
        pass(SOUND_MS + 700);
        assertNotSame(board, board(game));
    }

    @Test
    public void writeSendsLettersBackFromFilledBoxesAndAfterAWrongWord() throws Exception {
        GameWriteActivity game = game(GameWriteActivity.class, "colors", false);
        String answer = answer(game, "colors");
        List<View> boxes = grandchildren(game.findViewById(IdRes.lettersLayout));
        List<View> pool = grandchildren(game.findViewById(IdRes.letterPoolLayout));
        // Only the boxes without a given letter; the letters of x and y go into these.
        List<View> empty = new ArrayList<>(boxes);
        empty.removeIf(box -> !text(box).isEmpty());
        View x = pool.get(0), y = pool.get(1);
        String letter = text(y);
        x.performClick();
        // x fills the first empty box, so y lands in the second and its tile goes blank.
        y.performClick();
        assertEquals(letter, text(empty.get(1)));
        assertEquals("", text(y));
        // Tapping a filled box sends its letter back to the tile it came from.
        empty.get(1).performClick();
        assertEquals(letter, text(y));
        assertEquals("", text(empty.get(1)));
        // With x back in the pool, y now fills the first empty box.
        empty.get(0).performClick();
        y.performClick();
        empty.get(1).performClick(); // emptied before: it has no letter to send back
        assertEquals("", text(y));

        // Frees the first empty box again so the wrong letter goes there.
        empty.get(0).performClick();
        int first = boxes.indexOf(empty.get(0));
        for (View tile : pool) {
            // Any tile whose letter differs from the answer's letter at that box makes the word
            // wrong.
            if (!text(tile).equals(answer.charAt(first) + "") && !text(tile).isEmpty()) {
                tile.performClick();
                break;
            }
        }
        for (View tile : pool) {
            // Fills the rest with whatever tiles remain until no box is empty.
            if (!text(tile).isEmpty() && boxes.stream().anyMatch(box -> text(box).isEmpty())) {
                tile.performClick();
            }
        }
        for (View box : boxes) {
            assertEquals("wrong_tile", background(box));
        }
        assertTrue(WRONG.contains(lastSound()));
        pass(SOUND_MS);
        // After the wrong sound only the child-filled boxes are cleared back to empty_tile, and
        // every letter returns to the pool.
        for (View box : empty) {
            assertEquals("", text(box));
            assertEquals("empty_tile", background(box));
        }
        assertTrue(pool.stream().noneMatch(tile -> text(tile).isEmpty()));

        View board = board(game);
        // Refresh deals a new word within 10 ms.
        game.findViewById(IdRes.refreshButton).performClick();
        pass(10);
        assertNotSame(board, board(game));
    }

    @Test
    public void mixModeDealsWordsOfUnlockedCategoriesOnly() throws Exception {
        // animals and colors start locked; write leaves the alphabet out.
        for (Class<? extends GameActivity> type : List.of(GameFindSameActivity.class, GameMemoryActivity.class)) {
            // With mix on, find-same and memory deal only alphabet or numbers words, and not
            // numbers alone, so the mix reaches past the chosen category.
            Set<Object> dealt = cards(game(type, "numbers", true)).keySet();
            assertTrue(keywords("alphabet", "numbers").containsAll(dealt));
            assertFalse(keywords("numbers").containsAll(dealt));
        }
        GameWriteActivity write = game(GameWriteActivity.class, "alphabet", true);
        // Write asked for alphabet in mix mode still shows a numbers word.
        assertTrue(keywords("numbers").contains(image(write.findViewById(IdRes.answerImage))));
    }

    @Test
    public void countingShowsFourPanelsOfDifferentCounts() throws Exception {
        // Each of the four panels holds 2 to 9 items, and no two counts are equal.
        GameCountingActivity game = game(GameCountingActivity.class, "animals", false);
        ViewGroup panel = game.findViewById(IdRes.counting_panel);
        assertEquals(4, panel.getChildCount());
        String[] colours = {"counting_first", "counting_second", "counting_third", "counting_fourth"};
        Set<Integer> counts = new HashSet<>();
        for (int k = 0; k < 4; k++) {
            ViewGroup rows = (ViewGroup) ((ViewGroup) panel.getChildAt(k)).getChildAt(0);
            int count = grandchildren(rows).size();
            assertTrue(count >= 2 && count <= 9);
            // Counts above 2 split into two rows with the top one holding count - count / 2, so 5
            // gives 3 over 2 and 9 gives 5 over 4; a count of 2 stays on one row.
            assertEquals(count > 2 ? 2 : 1, rows.getChildCount());
            assertEquals(count > 2 ? count - count / 2 : count, ((ViewGroup) rows.getChildAt(0)).getChildCount());
            // A panel's first item carries the background for its position, counting_first through
            // counting_fourth.
            assertEquals(colours[k], background(grandchildren(rows).get(0)));
            counts.add(count);
        }
        assertEquals(4, counts.size());
    }
}
