/*
 * Runs one round of a spelling game in which the player rebuilds a pictured word from letter
 * tiles. Once the root view has been laid out, setupGame picks one word, lowercases it, splits it
 * at spaces, prefills some positions and deals the remaining letters plus random fillers into a
 * pool of 12. Answer boxes are added to tiles first and the 12 pool tiles after them, each model's
 * id matching its list index and its view's tag, so onTileClick can look up a tapped view and move
 * letters between a pool tile and the first empty box. A full, correct answer fades the view and
 * asks GameWriteActivity to start the next round; a wrong one resets the player's letters.
 */
package app.game.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import ns.com.chick.GameWriteActivity;
import ns.com.chick.controls.AutoResizeTextView;
import ns.com.chick.controls.CustomFontTextView;
import ns.com.chick.controls.SquareLayout;
import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.model.GameModel;
import ns.com.chick.model.GameWriteModel;
import ns.com.chick.model.SuccessModel;

import util.GameGenerator;
import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

/**
 * A fragment for showing Word Writing Game
 */
public class WriteGameFragment extends AdFragment {
    private View rootView;
    private GameModel gameModel;
    // Properties
    private boolean busy = false;
    private Boolean mixEnabled;
    /**
     * The answer split at spaces; each entry becomes one row of answer boxes.
     */
    private String[] words;
    /**
     * Lowercased answer with spaces removed; its length is the number of answer boxes, which are
     * tiles 0 to length − 1.
     */
    private String answer;
    /**
     * Letters of answer; answer box i shows answerChars[i], counting across all rows.
     */
    private char[] answerChars;
    /**
     * Indices into answerChars of the boxes shown filled at the start.
     */
    private ArrayList<Integer> prefilledIndices;
    /**
     * Letters for the pool: those the player must place, then random fillers, shuffled before the
     * pool rows read them six at a time.
     */
    private ArrayList letterPool;
    /**
     * Models of every tile, answer boxes first and pool tiles after; a tile's position here equals
     * its id and its view tag.
     */
    private ArrayList tiles;
    /**
     * Pixel sizes set by computeTileSizes and used by layoutAnswerRows to size and place the
     * answer boxes.
     */
    private int tilePadding;
    private int tileMargin;
    private int tileSize;

    private LinearLayout lettersLayout;

    /**
     * Runs after the success sound: fades the view for 600 ms and, if the fragment is still
     * active, has the activity start the next round with 250 and the same mix setting.
     */
    private CompletionCallback onSuccessListener = new CompletionCallback() {
        @Override
        public void onComplete() {
            busy = false;
            if (getActivity() == null)
                return;

            rootView.animate().alpha(0).setDuration(600).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (active)
                        ((GameWriteActivity) getActivity()).startRound(250, mixEnabled);
                }
            });
        }
    };

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     */
    public static WriteGameFragment newInstance(String selectedTag, int delay, Boolean mixEnabled) {
        WriteGameFragment fragment = new WriteGameFragment();
        Bundle args = new Bundle();
        // In mix mode no section is stored; setupGame reads these keys back by the same names.
        args.putString("gameSectionKey", mixEnabled ? "" : selectedTag);
        args.putInt("gameSectionDelay", delay);
        args.putBoolean("gameDelayMixEnabled", mixEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory constructor
     */
    public WriteGameFragment() {
        // The lists are created once per instance and setupGame only appends to them, so it
        // expects to run once per instance.
        letterPool = new ArrayList();
        prefilledIndices = new ArrayList<>();
        tiles = new ArrayList();
    }

    /**
     * Needs the measured width of lettersLayout, so it runs from the global layout listener.
     * Answer boxes are laid out before the pool rows so their ids come first in tiles, and
     * letterPool is shuffled before addLetterRow reads it.
     */
    private void setupGame() {
        String section = getArguments().getString("gameSectionKey");
        // One word is requested; the round is built on gameModel.AnswerWord.
        int wordCount = 1;
        mixEnabled = getArguments().getBoolean("gameDelayMixEnabled");
        gameModel = GameGenerator.createGame(mixEnabled ? "" : section, wordCount, "write");

        ImageView topImageView = rootView.findViewById(IdRes.answerImage);
        int resImageId = getResources().getIdentifier("drawable/" + gameModel.AnswerWord.Image, null, getActivity().getPackageName());
        topImageView.setImageResource(resImageId);

        ImageView refreshImageView = rootView.findViewById(IdRes.refreshButton);
        refreshImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping is refused while a tap is being checked or a sound sequence is running.
                if (busy)
                    return;

                ((GameWriteActivity) getActivity()).startRound(0, mixEnabled);
            }
        });

        Locale tr = new Locale("tr","tr");
        String wordValue = gameModel.AnswerWord.Value.toLowerCase(tr);
        words = wordValue.split(" ");
        // With "iki kedi" this gives words ["iki", "kedi"] and answer "ikikedi", seven boxes in
        // two rows.
        answer = wordValue.replace(" ", "");

        Log.d("questionValue_1", gameModel.AnswerWord.Value);
        Log.d("questionValue_2", answer);

        // Games properties
        int poolCount = answer.length();
        // Positions in prefilledIndices are prefilled and the rest go to the pool. With 4 letters
        // and 1 prefilled, 3 real letters plus 9 random ones fill the 12 tiles.
        int prefilledCount = GameGenerator.revealedCount(answer.length());
        // Number of answer letters the player has to place.
        int filledCount = poolCount - prefilledCount;

        answerChars = answer.toCharArray(); // All answer letters
        // With nothing prefilled, prefilledIndices stays empty and every letter goes to the pool.
        if (prefilledCount > 0)
            prefilledIndices = GameGenerator.randomIndices(prefilledIndices, answerChars.length, prefilledCount);

        int i;
        for (i = 0; i < answerChars.length; i++) {
            // Letters the player has to place go to the pool
            if (prefilledIndices.contains(i) == false)
                letterPool.add(answerChars[i] + "");
        }

        GameGenerator.addRandomLetters(letterPool, 12 - filledCount); // Append random letters
        lettersLayout = rootView.findViewById(IdRes.lettersLayout);

        // Compute view props
        computeTileSizes();

        // Answer boxes must enter tiles before the pool tiles, since the answer check reads tiles
        // 0 to answer.length() − 1 as the boxes.
        layoutAnswerRows();
        // Shuffled after the answer rows and before the pool rows, so the real letters land at
        // random pool positions.
        Collections.shuffle(letterPool);

        int poolLayoutIndex = 0;
        i = 0;
        // Two pool rows: the first reads letterPool[0..5], the second letterPool[6..11].
        while (i < 2) {
            addLetterRow(rootView, poolLayoutIndex);
            poolLayoutIndex += 6;
            i++;
        }

        ((GameWriteActivity) getActivity()).flag = true;
    }

    /**
     * Handles a tap on any tile. A pool tile moves its letter into the lowest-id empty answer box,
     * recording its own id as that box's sourceTileId; an answer box that was not prefilled gives
     * its letter back to that source. The boxes are then read and, when all are filled, judged.
     */
    private void onTileClick(View view) {
        if (getActivity() == null)
            return;

        if (busy)
            return;

        // Released right away for a partial answer, but only after the sounds for a complete one,
        // so taps during those sounds are ignored.
        busy = true;

        SquareLayout sq = (SquareLayout) view;
        int viewTag = (int) sq.getTag();
        GameWriteModel tile = (GameWriteModel) tiles.get(viewTag);
        // frame starts with id −1 and keeps it only if no empty box is found, which tells the code
        // below that the letter had nowhere to go.
        GameWriteModel frame = new GameWriteModel(); // Temp

        frame.letter = "";
        frame.isEmpty = false;
        frame.isPrefilled = false;
        frame.isPoolTile = false;
        frame.id = -1;
        frame.sourceTileId = -1; // Start from scratch

        if (tile.isPoolTile) { // Pool letter? Look for an empty answer box
            if (tile.isEmpty == false) { // If current item has a character then
                // tiles is scanned from index 0, so letters fill the boxes left to right across
                // the word rows.
                for (int k = 0; k < tiles.size(); k++) {
                    GameWriteModel candidate = (GameWriteModel) tiles.get(k);

                    if (candidate.isEmpty == true && candidate.isPoolTile == false) {
                        // Found! Copy character
                        candidate.isEmpty = false;
                        candidate.label.setText(tile.letter);
                        candidate.view.setBackgroundResource(DrawableRes.tile);
                        candidate.sourceTileId = tile.id;
                        frame = candidate;

                        break;
                    }
                }

                // When every box is already full, the pool tile keeps its letter.
                if (frame.id != -1) {
                    // Transferred! Clear the pool tile
                    tile.isEmpty = true;
                    tile.view.setBackgroundResource(DrawableRes.emptyTile);
                    tile.label.setText("");

                    tiles.set(frame.id, frame);
                }
            }
        } else { // Answer box that was not prefilled?
            // Prefilled boxes never change; a tap on one only falls through to the check below.
            if (tile.isPrefilled == false) {
                // Clear the answer box
                tile.view.setBackgroundResource(DrawableRes.emptyTile);
                tile.label.setText("");
                tile.isEmpty = true;

                // Give the letter back to its pool tile
                if (tile.sourceTileId != -1) {
                    frame = (GameWriteModel) tiles.get(tile.sourceTileId);
                    // The pool tile's letter field is never cleared, so it can show the letter
                    // again.
                    frame.label.setText(frame.letter);
                    frame.isEmpty = false;
                    frame.view.setBackgroundResource(DrawableRes.tile);
                    tile.sourceTileId = -1;

                    tiles.set(frame.id, frame);
                }
            }
        }

        tiles.set(tile.id, tile);

        // Fetch and verify result
        String result = "";
        int g;
        // Reads the boxes in order and stops at the first empty one, so result reaches the answer
        // length only when every box holds a letter. With answer "kedi", e prefilled and only k
        // and d placed, result is "ked" and busy is simply released.
        for (g = 0; g < answer.length(); g++) {
            frame = (GameWriteModel) tiles.get(g);
            if (frame.isEmpty == true)
                break;

            result += frame.label.getText();
        }

        if (result.length() == answer.length()) {
            if (result.equals(answer)) {
                // Highlight the answer boxes
                for (g = 0; g < tiles.size(); g++) {
                    frame = (GameWriteModel) tiles.get(g);

                    if (frame.isPoolTile == false)
                        frame.view.setBackgroundResource(DrawableRes.correctTile);
                }

                // Correct: the word's sound plays, then a random success sound, then
                // onSuccessListener starts the next round; busy stays set throughout.
                playSound(gameModel.AnswerWord.Sound, new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        SuccessModel success = AppUtils.randomSuccess();
                        playRawSound(success.Sound, onSuccessListener);
                    }
                });
            } else {
                for (g = 0; g < tiles.size(); g++) {
                    frame = (GameWriteModel) tiles.get(g);

                    if (frame.isPoolTile == false)
                        frame.view.setBackgroundResource(DrawableRes.wrongTile);
                }

                // Wrong: after the wrong sound the boxes get their normal background back and
                // resetWrongTiles returns the player's letters to the pool.
                playRawSound(AppUtils.randomWrong().Sound, new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        for (int h = 0; h < tiles.size(); h++) {
                            GameWriteModel frame = (GameWriteModel) tiles.get(h);

                            if (frame.isPoolTile == false)
                                frame.view.setBackgroundResource(DrawableRes.tile);
                        }

                        busy = false;
                        resetWrongTiles();
                    }
                });
            }
        } else {
            busy = false;
        }
    }

    /**
     * Empties every answer box that is not prefilled and returns each box's letter to the pool
     * tile named by its sourceTileId; prefilled boxes and pool tiles are left as they are.
     */
    private void resetWrongTiles() {
        for (int q = 0, length = tiles.size(); q < length; q++) {
            GameWriteModel frame = (GameWriteModel) tiles.get(q);

            if (frame.isPrefilled == false && frame.isPoolTile == false) {
                // Reset
                frame.view.setBackgroundResource(DrawableRes.emptyTile);
                frame.label.setText("");
                frame.isEmpty = true;

                // Give the letter back to its pool tile
                if (frame.sourceTileId != -1) {
                    GameWriteModel frame1 = (GameWriteModel) tiles.get(frame.sourceTileId);
                    frame1.label.setText(frame1.letter);
                    frame1.isEmpty = false;
                    frame1.view.setBackgroundResource(DrawableRes.tile);
                    frame.sourceTileId = -1;

                    tiles.set(frame1.id, frame1);
                }

                tiles.set(frame.id, frame);
            }
        }
    }

    /**
     * Length of the longest entry in words, or 0 when there are none; computeTileSizes sizes the
     * tiles for this word.
     */
    private int longestWordLength() {
        int oldLength = 0;
        for (String word : words) {
            if (oldLength < word.length()) {
                oldLength = word.length();
            }
        }

        return oldLength;
    }

    /**
     * Adds one row of six pool tiles to the letter pool layout, taking letters from letterPool at
     * startIndex onward. Each tile's tag and id are tiles.size() at creation, so with a 4-letter
     * answer the pool ids run from 4 to 15.
     */
    private void addLetterRow(View rootView, int startIndex) {
        LinearLayout rowLayout = rootView.findViewById(IdRes.letterPoolLayout);
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        int col = 0;
        int k = startIndex;
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp2.setMargins(10, 10, 10, 10);

        LinearLayout contentLayout = new LinearLayout(getActivity());
        contentLayout.setLayoutParams(rowParams);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Each pool tile is one eighth of the screen width wide.
        lp2.width = metrics.widthPixels / 8;

        while (col < 6) {
            SquareLayout sq = new SquareLayout(getActivity());
            sq.setClickable(true);
            sq.setBackgroundResource(DrawableRes.tile);
            sq.setLayoutParams(lp2);

            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            String ch = (String) letterPool.get(k);
            CustomFontTextView letterView = new CustomFontTextView(getActivity());
            letterView.setLayoutParams(lp3);
            letterView.setGravity(Gravity.CENTER);
            letterView.setTextSize(28.0f);
            letterView.setTextColor(getResources().getColor(ColorRes.letterText));
            letterView.setText(ch);

            GameWriteModel frame = new GameWriteModel();
            sq.setTag(tiles.size());
            frame.view = sq;
            frame.label = letterView;
            frame.letter = ch;
            // Pool tiles start full and are never prefilled.
            frame.isEmpty = frame.isPrefilled = false;
            frame.isPoolTile = true;
            frame.id = tiles.size();
            frame.sourceTileId = -1;
            tiles.add(frame);

            k++; // Advance letterPool
            sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View cardView) {
                    onTileClick(cardView);
                }
            });

            sq.addView(letterView);
            contentLayout.addView(sq);
            col++;
        }

        rowLayout.addView(contentLayout);
    }

    /**
     * Setup game view
     */
    private void layoutAnswerRows() {
        // Each word gets a row of height tileSize plus twice the padding; all boxes share one size
        // and one set of margins.
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tileSize + tilePadding * 2);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(tileSize, tileSize);
        contentLayoutParams.setMargins(tileMargin, tileMargin, tileMargin, tileMargin);
        lettersLayout.setPadding(tilePadding, tilePadding, tilePadding, tilePadding);

        int charIndex = 0;
        for (String word : words) {
            // With a 720 px layout, padding 10, tileSize 80, margin 10 and a 4-letter word, xAxis
            // starts at (720 + 20 − (320 + 80)) / 2 = 170 and steps by 90 per box: 170, 260, 350,
            // 440.
            int wLength = word.length();

            // Start X so that the word is centered in the layout
            int xAxis = (lettersLayout.getWidth() + (tilePadding * 2) - ((tileSize * wLength) + (tileMargin * wLength * 2))) / 2;

            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            relativeLayout.setLayoutParams(lineLayoutParams);
            relativeLayout.setPadding(0, tilePadding / 2, 0, tilePadding / 2);

            for (int k = 0; k < wLength; k++) {
                SquareLayout sq = new SquareLayout(getActivity());
                sq.setBackgroundResource(DrawableRes.emptyTile);
                sq.setClickable(true);
                sq.setLayoutParams(contentLayoutParams);
                sq.setX(xAxis);

                // Increment X axis
                xAxis += (tileSize + tileMargin);
                // Create text layout and set rules
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                // charIndex keeps counting across words, which lines up with answerChars because
                // answer is the same text with its spaces removed.
                char ch = answerChars[charIndex];
                AutoResizeTextView textView = new AutoResizeTextView(getActivity());
                textView.setLayoutParams(lp3);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.letterTextSize));
                textView.setMaxLines(1);
                textView.setEllipsize(null);
                textView.setTextColor(getResources().getColor(ColorRes.letterText));
                sq.addView(textView);

                Boolean isEmpty = true, isPrefilled = false;
                // Listed positions are prefilled, not tappable and marked isPrefilled; the rest
                // start empty.
                if (prefilledIndices.contains(charIndex)) {
                    isEmpty = false;
                    isPrefilled = true;
                    sq.setClickable(false);
                    sq.setBackgroundResource(DrawableRes.tile);
                    textView.setText(String.valueOf(ch));
                } else {
                    sq.setBackgroundResource(DrawableRes.emptyTile);
                }

                relativeLayout.addView(sq);

                // Answer box models are added with ids from 0 up, before any pool tile exists.
                GameWriteModel frame = new GameWriteModel();
                sq.setTag(tiles.size());
                frame.view = sq;
                frame.label = textView;
                // letter holds the correct character even for a box that starts empty; the answer
                // check compares label text, not this field.
                frame.letter = String.valueOf(ch);
                frame.isEmpty = isEmpty;
                frame.isPrefilled = isPrefilled;
                frame.isPoolTile = false;
                frame.id = tiles.size();
                frame.sourceTileId = -1;

                sq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View cardView) {
                        onTileClick(cardView);
                    }
                });
                tiles.add(frame);
                charIndex++;
            }

            lettersLayout.addView(relativeLayout);
        }
    }

    /**
     * Margins shrink as the longest word grows: 10 below 7 letters, 5 at 7, 4 at 8 or 9, and 3
     * from 10. The tile size splits the layout width less 20 px among the letters, capped at what
     * seven letters would get. Width 720 with 5 letters gives 120, capped to (700 − 140) / 7 = 80;
     * 10 letters give (700 − 60) / 10 = 64, under the cap of 94.
     */
    private void computeTileSizes() {
        tileMargin = 10;

        // Calculate TileSize and TileSpacing under current width
        int wordLength = longestWordLength();
        if (wordLength >= 7)
            tileMargin = 5;

        if (wordLength >= 8)
            tileMargin = 4;

        if (wordLength >= 10)
            tileMargin = 3;

        // Reads the measured width, which is why setup waits for layout.
        int singleLayoutWidth = lettersLayout.getWidth() - 10 * 2;
        tileSize = (singleLayoutWidth - (tileMargin * 2 * wordLength)) / wordLength;

        if (tileSize > (singleLayoutWidth - tileMargin * 2 * 7) / 7)
            tileSize = (singleLayoutWidth - tileMargin * 2 * 7) / 7;

        tilePadding = 10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(LayoutRes.fragmentWriteGame, container, false);

        // Set up the game once the layout has been measured.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // setupGame runs on the first layout pass, once lettersLayout has its width; the
                // listener then removes itself so the board is not built again on later layouts.
                setupGame();

                if (rootView.getViewTreeObserver().isAlive()) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        return rootView;
    }
}
