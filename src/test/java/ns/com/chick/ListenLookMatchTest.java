/*
 * Robolectric tests for the listen, look and match game screens. Each test starts a game activity
 * and maps every picture or label back to its Word through `word`. It then taps, draws lines or
 * lets time pass, and checks the sounds recorded in `played`, the views' alpha and clickability,
 * and whether the fragment tagged "ROUND" has been replaced by a new one. The static helpers are
 * shared by all tests: `word` for lookups, `views` for collecting views, and `touch`, `line` and
 * `answerFor` for the match screen.
 */
package ns.com.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ns.com.chick.controls.DrawLineView;
import ns.com.chick.model.LineDto;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;

import res.DrawableRes;
import res.IdRes;

public class ListenLookMatchTest extends AppTest {
    /**
     * Option image ids in on-screen order, so `views(a, OPTIONS)` returns the four option pictures
     * in that order.
     */
    static final int[] OPTIONS = {IdRes.option_image_1, IdRes.option_image_2, IdRes.option_image_3, IdRes.option_image_4};
    /**
     * Word label ids of the look screen, in the same order as the options.
     */
    static final int[] LABELS = {IdRes.word_label_1, IdRes.word_label_2, IdRes.word_label_3, IdRes.word_label_4};

    /**
     * Unions the word lists of the given categories into a HashSet, so a word listed under two
     * categories counts once, as far as Word's equality allows.
     */
    static Set<Word> words(String... tags) {
        Set<Word> words = new HashSet<>();
        for (String tag : tags) words.addAll(WordModel.getWordModel(tag).Words);
        return words;
    }

    /** The word a picture shows, or the word with a label's text. */
    static Word word(View view) {
        // A TextView is matched by its text; any other view is matched by the resource entry name
        // of the id `shown` returns for it. The key is compared with each word's Image and Value,
        // and the first match wins; with no match the result is null, and callers that read
        // `.Sound` from it would throw.
        String key = view instanceof TextView ? ((TextView) view).getText().toString()
                : view.getResources().getResourceEntryName(shown(view));
        for (Word w : words("alphabet", "numbers", "animals", "colors")) {
            if (w.Image.equals(key) || w.Value.equals(key)) return w;
        }
        return null;
    }

    /**
     * Tests hold the returned fragment and later use assertNotSame to prove a new round replaced
     * it.
     */
    static Fragment round(Activity a) {
        return a.getFragmentManager().findFragmentByTag("ROUND");
    }

    /**
     * Keeps the order of `ids`; an id not found in the layout adds a null entry.
     */
    static List<View> views(Activity a, int... ids) {
        List<View> views = new ArrayList<>();
        for (int id : ids) views.add(a.findViewById(id));
        return views;
    }

    @Test
    public void listenRoundPlaysTheWordAndARightPickLeadsToTheNextRound() throws Exception {
        GameListenActivity a = game(GameListenActivity.class, "numbers", false);
        View speaker = a.findViewById(IdRes.speaker_button);
        // No word is heard in the first 400 ms, but the speaker shows its playing icon by 500 ms.
        pass(400);
        assertTrue(played.isEmpty());
        pass(100);
        assertEquals(DrawableRes.ic_speaker_playing, shown(speaker));
        View right = null;
        // The right option is the one whose word's Sound equals the first sound played; if several
        // matched, the last one would be kept.
        for (View option : views(a, OPTIONS)) {
            if (word(option).Sound.equals(played.get(0))) right = option;
        }
        // In the numbers category the answer text shows the same word as the right picture.
        assertEquals(word(right), word(a.findViewById(IdRes.answer_text)));
        // The tap comes only after the spoken word's sound has ended.
        pass(SOUND_MS);
        Fragment first = round(a);
        View root = first.getView();
        right.performClick();
        // The second child of the option's parent is the mark that shows the correct-answer
        // drawable.
        assertEquals(DrawableRes.answer_correct, shown(((ViewGroup) right.getParent()).getChildAt(1)));
        // After a right pick every option and the speaker stop taking taps, and only the other
        // options are greyed out.
        for (View option : views(a, OPTIONS)) {
            assertFalse(option.isClickable());
            if (option != right) assertEquals(DrawableRes.option_disabled, shown(option));
        }
        assertFalse(speaker.isClickable());
        assertTrue(SUCCESS.contains(lastSound()));
        // The success sound plus a 600 ms fade bring the old round's root to alpha 0, and a new
        // round fragment is in place.
        pass(SOUND_MS + 600);
        assertEquals(0f, root.getAlpha(), 0f);
        assertNotSame(first, round(a));
        pass(250);
        // Three sounds in all: the first word, the success sound, and the next round's word 250 ms
        // later.
        assertEquals(3, played.size());
    }

    @Test
    public void listenWrongPickFadesAndHoldsTapsUntilItsSoundsEnd() throws Exception {
        GameListenActivity a = game(GameListenActivity.class, "alphabet", false);
        // In the alphabet category the answer text is hidden, unlike in the numbers test.
        assertEquals(View.GONE, a.findViewById(IdRes.answer_text).getVisibility());
        View speaker = a.findViewById(IdRes.speaker_button);
        pass(500 + SOUND_MS);
        String answer = played.get(0);
        List<View> wrong = new ArrayList<>();
        for (View option : views(a, OPTIONS)) {
            if (!word(option).Sound.equals(answer)) wrong.add(option);
        }
        // A wrong pick plays that option's own word and disables it at once.
        wrong.get(0).performClick();
        assertEquals(word(wrong.get(0)).Sound, lastSound());
        assertFalse(wrong.get(0).isClickable());
        // These two taps come while the wrong word is still playing; the count of three sounds
        // below shows that both are ignored.
        wrong.get(1).performClick();
        speaker.performClick();
        pass(SOUND_MS);
        // After the wrong word the option's row has faded to alpha 0 and a wrong-answer sound
        // plays: answer, wrong word, wrong sound.
        assertEquals(0f, ((View) wrong.get(0).getParent()).getAlpha(), 0f);
        assertTrue(WRONG.contains(lastSound()));
        assertEquals(3, played.size());
        pass(SOUND_MS);
        // Once the wrong-answer sound ends, the speaker is idle again and taps work once more.
        assertEquals(DrawableRes.ic_speaker, shown(speaker));
        speaker.performClick();
        assertEquals(answer, lastSound());
        assertEquals(DrawableRes.ic_speaker_playing, shown(speaker));
        wrong.get(1).performClick();
        assertEquals(word(wrong.get(1)).Sound, lastSound());
    }

    @Test
    public void aTurnedGameScreenGoesOnWithOneRound() throws Exception {
        ActivityController<GameListenActivity> listen = Robolectric.buildActivity(GameListenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameListenActivity.class).putExtra("SelectedMenu", "numbers")).setup();
        // The screen is recreated after 500 ms; `played` is cleared so only sounds after the
        // rotation are counted.
        pass(500);
        listen.recreate();
        played.clear();
        pass(500);
        // Exactly one sound in the next 500 ms shows the recreated screen does not speak two
        // rounds at once.
        assertEquals(1, played.size());
    }

    @Test
    public void lookRoundHoldsTapsAfterAWrongWordAndMovesOnAfterTheRightOne() throws Exception {
        ActivityController<GameLookActivity> look = Robolectric.buildActivity(GameLookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameLookActivity.class).putExtra("SelectedMenu", "colors")).setup();
        pass(10);
        GameLookActivity a = look.get();
        // `word` compares words by reference below, so this relies on `word` returning the same
        // Word instance for the answer image and the matching label.
        Word answer = word(a.findViewById(IdRes.answer_image));
        View right = null;
        View wrong = null;
        for (View label : views(a, LABELS)) {
            // `wrong` ends up as the last label that does not match the answer.
            if (word(label) == answer) right = label;
            else wrong = label;
        }
        // Right after a wrong tap, the right tap is held back: only the wrong word's sound is
        // recorded.
        wrong.performClick();
        right.performClick();
        assertEquals(List.of(word(wrong).Sound), played);
        pass(SOUND_MS);
        assertTrue(WRONG.contains(lastSound()));
        // The wrong-answer sound follows, and the wrong label's row fades to alpha 0.
        assertEquals(0f, ((View) wrong.getParent()).getAlpha(), 0f);
        pass(SOUND_MS);
        Fragment first = round(a);
        View root = first.getView();
        // Once both sounds are over, the right label plays the answer's own sound and marks its
        // row correct.
        right.performClick();
        assertEquals(DrawableRes.answer_correct, shown(((ViewGroup) right.getParent()).getChildAt(1)));
        assertEquals(answer.Sound, lastSound());
        pass(SOUND_MS);
        assertTrue(SUCCESS.contains(lastSound()));
        // The success sound and then a 600 ms fade end the round, and a new round fragment
        // replaces it.
        pass(SOUND_MS + 600);
        assertEquals(0f, root.getAlpha(), 0f);
        assertNotSame(first, round(a));

        // In the next round the right label is tapped so that its fade can be caught midway.
        Word next = word(a.findViewById(IdRes.answer_image));
        for (View label : views(a, LABELS)) {
            if (word(label) == next) label.performClick();
        }
        View fading = round(a).getView();
        // Back is tapped at the first frame of the fade after the right word's sounds.
        for (int i = 0; i < 100 && fading.getAlpha() == 1f; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        a.backButton.performClick();
        // The activity is torn down during the fade; the fade must still reach alpha 0 within 700
        // ms.
        look.pause().stop().destroy();
        pass(700);
        assertEquals(0f, fading.getAlpha(), 0f);
    }

    static void touch(View lines, int action, float x, float y) {
        // Builds an event with down and event time 0 and meta state 0, at coordinates in the line
        // view's own space.
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Draws a line from the middle of one view in a match row to the middle of another. */
    static void line(View lines, View from, View to) {
        // Each y adds the row's top to the view's top within its row, plus half the view's height.
        // For example, a row top of 200, a view top of 10 and a height of 80 give 250. The x uses
        // only the view's own left and width.
        float y0 = ((View) from.getParent()).getTop() + from.getTop() + from.getHeight() / 2f;
        float y1 = ((View) to.getParent()).getTop() + to.getTop() + to.getHeight() / 2f;
        touch(lines, MotionEvent.ACTION_DOWN, from.getLeft() + from.getWidth() / 2f, y0);
        // A single move passes through the middle of the line view, halfway between the two rows,
        // before the up at the target.
        touch(lines, MotionEvent.ACTION_MOVE, lines.getWidth() / 2f, (y0 + y1) / 2);
        touch(lines, MotionEvent.ACTION_UP, to.getLeft() + to.getWidth() / 2f, y1);
    }

    /**
     * Finds the row whose answer label shows the picture's word, compared by reference, and
     * returns that row's answer panel; returns null when no row matches.
     */
    static View answerFor(ViewGroup rows, View picture) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (word(rows.getChildAt(i).findViewById(IdRes.answer_label)) == word(picture)) {
                return rows.getChildAt(i).findViewById(IdRes.answer_panel);
            }
        }
        return null;
    }

    @Test
    public void matchRoundKeepsRightLinesThenCheersAndStartsTheNext() throws Exception {
        GameMatchActivity a = game(GameMatchActivity.class, "animals", false);
        ViewGroup rows = a.findViewById(IdRes.match_container);
        DrawLineView lines = a.findViewById(IdRes.draw_line_view);
        // A match round has five rows.
        assertEquals(5, rows.getChildCount());
        Fragment first = round(a);
        for (int i = 0; i < 5; i++) {
            View picture = rows.getChildAt(i).findViewById(IdRes.match_image);
            // Each right line stays completed, marks its picture selected and plays the picture's
            // word.
            line(lines, picture, answerFor(rows, picture));
            assertTrue(lines.getLastLine().isCompleted());
            assertTrue(picture.isSelected());
            assertEquals(word(picture).Sound, lastSound());
            pass(SOUND_MS);
        }
        // After the fifth right line the cheer sound plays, and after it a new round with five
        // rows replaces the first.
        assertEquals("kids_cheery", lastSound());
        pass(SOUND_MS);
        assertNotSame(first, round(a));
        pass(100);
        assertEquals(5, ((ViewGroup) a.findViewById(IdRes.match_container)).getChildCount());
    }

    @Test
    public void matchLinesToAWrongWordOrNowhereGoAwayAndFreeThePicture() throws Exception {
        GameMatchActivity a = game(GameMatchActivity.class, "numbers", false);
        ViewGroup rows = a.findViewById(IdRes.match_container);
        DrawLineView lines = a.findViewById(IdRes.draw_line_view);
        View picture = rows.getChildAt(0).findViewById(IdRes.match_image);
        View right = answerFor(rows, picture);
        // The wrong panel is taken from row 0, or from row 1 when the right answer is itself in
        // row 0.
        View wrong = rows.getChildAt(right.getParent() == rows.getChildAt(0) ? 1 : 0).findViewById(IdRes.answer_panel);
        // A line that starts on an answer panel instead of a picture leaves no line and plays
        // nothing.
        line(lines, right, right);
        assertNull(lines.getLastLine());
        assertTrue(played.isEmpty());
        // A line to the wrong word is removed, leaves the picture unselected and plays a
        // wrong-answer sound.
        line(lines, picture, wrong);
        assertNull(lines.getLastLine());
        assertFalse(picture.isSelected());
        assertTrue(WRONG.contains(lastSound()));
        // The finger goes down near the top of the picture's row and moves to the top-right
        // corner. The test expects the line's end x to sit at the right panel's left edge, within
        // 0.5.
        touch(lines, MotionEvent.ACTION_DOWN, picture.getWidth() / 2f, ((View) picture.getParent()).getTop() + 1);
        touch(lines, MotionEvent.ACTION_MOVE, lines.getWidth(), 0);
        assertEquals(right.getLeft(), lines.getLastLine().getStopX(), 0.5f);
        // Letting go over nowhere removes the line and adds no sound, so `played` stays at 2.
        touch(lines, MotionEvent.ACTION_UP, lines.getWidth() / 2f, 0);
        assertNull(lines.getLastLine());
        assertEquals(2, played.size());
        line(lines, picture, right);
        LineDto kept = lines.getLastLine();
        assertTrue(kept.isCompleted());
        // Drawing again from an already matched picture keeps the same completed line and plays
        // nothing more, so the count stays at 3.
        line(lines, picture, right);
        assertSame(kept, lines.getLastLine());
        assertEquals(3, played.size());
    }

    @Test
    public void mixRoundsTakeWordsFromUnlockedCategoriesOnly() throws Exception {
        Set<Word> free = words("alphabet", "numbers");
        // With the mix flag on, the listen screen's options come only from alphabet and numbers,
        // even when animals is chosen.
        for (View option : views(game(GameListenActivity.class, "animals", true), OPTIONS)) {
            assertTrue(free.contains(word(option)));
        }
        // The look screen's labels come only from numbers, so alphabet words are left out of look
        // rounds.
        for (View label : views(game(GameLookActivity.class, "animals", true), LABELS)) {
            assertTrue(words("numbers").contains(word(label)));
        }
        ViewGroup rows = game(GameMatchActivity.class, "colors", true).findViewById(IdRes.match_container);
        for (int i = 0; i < 5; i++) {
            assertTrue(free.contains(word(rows.getChildAt(i).findViewById(IdRes.match_image))));
        }
    }
}
