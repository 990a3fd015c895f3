/*
 * Builds a board of face-down picture cards in pairs and plays a matching game on it. onCreateView
 * sizes the grid from the level, takes half as many words as cards, doubles and shuffles them, and
 * gives each card its word's keyword as tag. Taps go through onCardFlip, which shows the picture
 * and, on every second flip, compares tags: a match plays the word's sound and fades both cells, a
 * miss plays a wrong sound and FlipDelayCallback later calls hideCards. The busy flag blocks taps
 * while a pair is being resolved, and after the last pair fadeOutCallback fades the view and asks
 * the activity for a new board.
 */
package app.game.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Collections;

import ns.com.chick.Application;
import ns.com.chick.GameMemoryActivity;
import ns.com.chick.controls.SquareLayout;
import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.model.GameModel;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;

import util.GameGenerator;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

/**
 * A fragment for showing a fancy Memory Game.
 * Use the {@link MemoryGameFragment#newInstance} factory method to
 * create this fragment.
 */
public class MemoryGameFragment extends AdFragment {
    /**
     * Set in onCreateView and faded out by fadeOutCallback once the board is cleared.
     */
    private View rootView;
    /**
     * Set in onAttach only when the context is an Activity; the cast means the host must be a
     * GameMemoryActivity.
     */
    private GameMemoryActivity activity;

    // Parameters
    private GameModel gameModel;
    // Game properties
    private boolean busy = false;
    /**
     * 0 when no card is waiting face up, 1 after the first card of a pair has been shown; it goes
     * back to 0 once the second card is tapped.
     */
    private int flipState = 0;
    /**
     * Cards still on the board; starts at level × (level − 1) and drops by 2 as soon as a match is
     * found, before its sound plays.
     */
    private int cardsLeft = 0;
    /**
     * First card of the pending pair; hideCards and the match callback still read it after
     * flipState has gone back to 0.
     */
    private ImageView firstCard;
    /**
     * Runs after the final pair's cheer, fades the whole fragment view out and then sets up a new
     * board.
     */
    private CompletionCallback fadeOutCallback = new CompletionCallback() {
        @Override
        public void onComplete() {
            if (active == false)
                return;

            // The new board is set up only after the 600 ms fade ends, and only if the fragment is
            // still active at that point.
            rootView.animate().alpha(0).setDuration(600).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (active)
                        activity.setupBoard();
                }
            });
        }
    };

    /**
     * Use this factory method to create a new instance of this fragment.
     */
    public static MemoryGameFragment newInstance(String selectedTag, Boolean mixEnabled, int size) {
        // onCreateView reads "levelKey" and "tagKey" by these same names; in mix mode the selected tag is
        // not kept.
        MemoryGameFragment fragment = new MemoryGameFragment();
        Bundle args = new Bundle();
        args.putInt("levelKey", size);
        args.putBoolean("mixEnabledKey", mixEnabled);
        args.putString("tagKey", mixEnabled ? "" : selectedTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory constructor
     */
    public MemoryGameFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (GameMemoryActivity) context;
    }

    private void onCardTapped(View v) {
        ImageView card = (ImageView) v;
        onCardFlip(card);
    }

    /**
     * Reached through a card's click listener; a card turned face up is made unclickable, so the
     * same card cannot be counted twice in one pair.
     */
    private void onCardFlip(ImageView card) {
        // Already flipping, ignore.
        if (busy == true)
            return;

        // The flip sound gets an empty callback, so nothing waits on it.
        playRawSound("flip_card", new CompletionCallback() {
            @Override
            public void onComplete() {
            }
        });

        String cardTag = card.getTag().toString();
        final Word word = WordModel.getWord(cardTag, gameModel.Words);
        // The picture is found by name: word.Image is looked up as a drawable in the app's
        // package.
        int imageResourceId = getResources().getIdentifier("drawable/" + word.Image, null, Application.getAppContext().getPackageName());

        card.setClickable(false);
        card.setImageResource(imageResourceId);
        final SquareLayout cardLayout = (SquareLayout) card.getParent();

        // A card is already face up, so this is the second card of the pair; taps stay locked
        // until the pair is resolved.
        if (flipState > 0) {
            busy = true; // Busy

            // A match is when the first card's tag equals the keyword of the word looked up for
            // this card; since every word was dealt twice, this pairs the two cards of one word.
            if (firstCard.getTag().toString().equals(word.Keyword)) {
                playSound(word.Sound, new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        // Returns without fading anything if the fragment is no longer active when
                        // the sound ends.
                        if (active == false)
                            return;

                        final SquareLayout parent = (SquareLayout) firstCard.getParent();
                        parent.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                parent.setVisibility(View.INVISIBLE);
                            }
                        });
                        // Only the second cell's animation end clears busy, so taps stay blocked
                        // until that fade completes.
                        cardLayout.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                cardLayout.setVisibility(View.INVISIBLE);
                                busy = false;
                            }
                        });

                        // cardsLeft was already lowered at the match, so the last pair sees 0
                        // here: with 12 cards, the sixth match takes it from 2 to 0 before this
                        // check runs.
                        if (cardsLeft < 2) {
                            // Fade out
                            busy = true; // Processing
                            playRawSound("kids_cheery", fadeOutCallback);
                        }
                    }
                });

                // Counted at once, before the sound and fades finish.
                cardsLeft -= 2;
            } else {
                // Mismatch: both cards stay face up through the wrong sound and one more second,
                // then hideCards turns them back.
                playRawSound(AppUtils.randomWrong().Sound, new FlipDelayCallback(this, card));
            }

            // Both branches end the pair, so the next tap starts a new one.
            flipState = 0;
        } else {
            firstCard = card;
            flipState = 1;
        }
    }

    /**
     * Called from FlipRunnable after a miss; turns the first card and the given second card face
     * down, makes both tappable again and releases the busy lock.
     */
    final void hideCards(ImageView card) {
        // Flip back
        firstCard.setImageResource(DrawableRes.cardBack);
        firstCard.setClickable(true);

        card.setImageResource(DrawableRes.cardBack);
        card.setClickable(true);

        busy = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(LayoutRes.fragmentMemoryGame, container, false);

        // Game levels
        int level = getArguments().getInt("levelKey");
        String section = getArguments().getString("tagKey");
        // The grid has level rows of level − 1 columns; with level 4 that is 4 × 3 = 12 cards, so
        // 6 words. level × (level − 1) is always even, so the cards split into pairs.
        int size = level - 1;
        cardsLeft = level * size;

        // Must return at least cardsLeft / 2 words, or Words.get(k) below runs past the end.
        gameModel = GameGenerator.createGame(section, cardsLeft / 2, "memory");
        // Appending the list to itself puts each word in twice, one entry per card of a pair; the
        // shuffle then scatters the pairs over the grid.
        gameModel.Words.addAll(gameModel.Words);
        Collections.shuffle(gameModel.Words);

        LinearLayout memoryLayout = rootView.findViewById(IdRes.memoryLayout);
        // Rows get zero height and weight 1, so they share the board's height equally; cells
        // likewise share a row's width.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        cellParams.weight = 1;
        cellParams.setMargins(5, 5, 5, 5);

        int row = 0, col = 0;
        int k = 0;
        while (row < level) {
            LinearLayout rowLayout = new LinearLayout(Application.getAppContext());
            rowLayout.setLayoutParams(rowParams);
            rowLayout.setGravity(4);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Populate columns to the current row
            while (col < size) {
                // Create cell
                SquareLayout sq = new SquareLayout(Application.getAppContext());
                sq.setBackgroundResource(DrawableRes.tile);
                sq.setLayoutParams(cellParams);

                // Create layout and set rules
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                // k walks the shuffled list in row-major order, one word per cell.
                final Word word = gameModel.Words.get(k);
                ImageView findCard = new ImageView(Application.getAppContext());
                findCard.setLayoutParams(lp);
                findCard.setTag(word.Keyword);
                findCard.setAdjustViewBounds(true);
                findCard.setImageResource(DrawableRes.cardBack);
                findCard.setOnClickListener(view -> onCardTapped(view));

                sq.addView(findCard);
                rowLayout.addView(sq);
                k++;
                col++;
            }
            // Resets the column count so the next row is filled from its first cell.
            col = 0;
            row++;

            memoryLayout.addView(rowLayout);
        }

        // Sets the flag on the activity captured in onAttach once the board is built.
        activity.flag = true;
        return rootView;
    }
}
