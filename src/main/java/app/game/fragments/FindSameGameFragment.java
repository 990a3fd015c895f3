/*
 * Runs one round of a find-the-same card game on a grid of level rows by level - 1 columns, in
 * which copyCount extra copies of the answer word are shuffled among the generated words. Tapping
 * the hint button plays the answer's sound; it is tapped automatically once after the delay passed
 * in the arguments. Card taps go through onCardClicked, which the busy flag admits one at a time
 * until readyListener clears it after the feedback sound. The final correct pick leads to
 * onCorrectAnswer, which hides the other cards. After a cheer and a fade, roundWonListener asks
 * the activity for the next round at the same level.
 */
package app.game.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;

import ns.com.chick.Application;
import ns.com.chick.GameFindSameActivity;
import ns.com.chick.controls.SquareLayout;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.helper.AppUtils;
import ns.com.chick.model.GameModel;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

import util.GameGenerator;

public class FindSameGameFragment extends AdFragment {

    private View rootView;
    private GameFindSameActivity activity;
    private GameModel gameModel;

    private ImageView hintButton;

    /**
     * Set by onCardClicked and cleared by readyListener. While it is set, card taps and the hint
     * button are ignored.
     */
    private boolean busy = false;
    /**
     * Number of extra answer copies added to the deck, level - 2.
     */
    private int copyCount = 0;
    /**
     * Correct cards tapped so far this round; each correct card is disabled after its tap, so it
     * counts once.
     */
    private int foundCount = 0;

    /**
     * Every card view in creation order, walked by dimNonMatching.
     */
    private ArrayList cardViews = new ArrayList<ImageView>();
    private int level;

    /**
     * Resolves each card's word from the keyword in its tag and turns every card with a different
     * keyword face-down and unclickable, so only the answer's cards stay visible. A card whose tag
     * matches no word is left untouched.
     */
    private void dimNonMatching(Word word) {
        for (int i = 0; i < cardViews.size(); i++) {
            ImageView view = (ImageView) cardViews.get(i);
            Word match = WordModel.getWord(view.getTag().toString(), gameModel.Words);
            if (match != null) {
                if (!match.Keyword.equals(word.Keyword)) {
                    view.setClickable(false);
                    view.setImageResource(DrawableRes.card_hidden);
                }
            }
        }
    }

    private  void onCardClicked(ImageView imageView){
        // busy lets one click through at a time. Only readyListener clears it.
        if(busy){
            return;
        }
        busy = true;
        ImageView card = imageView;
        // Each card's tag is its word's Keyword, set in onCreateView, so this finds the tapped
        // word in gameModel.Words.
        final Word clickedWord = WordModel.getWord(imageView.getTag().toString(), gameModel.Words);

        // The card's parent is its SquareLayout cell, which receives the check-mark overlay.
        final SquareLayout parentLayout = (SquareLayout) card.getParent();
        // Disabled before any check, so the same card can never be tapped twice.
        card.setClickable(false);

        if(clickedWord == null){
            return;
        }
        // Compared by Keyword, so the original answer card and every copy count alike.
        if(gameModel.AnswerWord.Keyword.equals(clickedWord.Keyword)){

            // A half-transparent check mark fills the cell on top of the card, which stays visible
            // underneath.
            ImageView answerView = new ImageView(Application.getAppContext());
            answerView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            answerView.setAdjustViewBounds(true);
            answerView.setImageResource(DrawableRes.correct_mark);
            answerView.setAlpha(0.5f);
            parentLayout.addView(answerView);

            // Winning takes copyCount + 1 correct cards: the copies added in onCreateView plus
            // one more.
            if(++foundCount == copyCount + 1){
                playRawSound(AppUtils.randomSuccess().Sound, () -> onCorrectAnswer(clickedWord));
            }
            else {
                // readyListener only resets the hint icon and clears busy, so it also ends a
                // correct pick that is not the final one.
                playRawSound(AppUtils.randomSuccess().Sound, readyListener);
            }
        }
        else{
            // A wrong card plays its own word's sound and is turned face-down; it stays
            // unclickable for the rest of the round.
            playSound(clickedWord.Sound, readyListener);
            card.setImageResource(DrawableRes.card_hidden);
        }
    }
    /**
     * Reached only after the success sound for the last copy completes. Hiding the other cards
     * first leaves the answers showing during the cheer.
     */
    private void onCorrectAnswer(Word clickedWord){
        dimNonMatching(clickedWord);
        playRawSound("kids_cheery", roundWonListener);
    }
    /**
     * Ends both a card's feedback and the hint: it restores the idle hint icon and lets taps
     * through again.
     */
    private CompletionCallback readyListener = new CompletionCallback() {
        @Override
        public void onComplete() {
            hintButton.setImageResource(DrawableRes.ic_sound);
            busy = false;
        }
    };
    /**
     * Leaves busy set, so the finished board takes no more taps while it fades over 600 ms.
     */
    private CompletionCallback roundWonListener = new CompletionCallback() {
        @Override
        public void onComplete() {
            hintButton.setImageResource(DrawableRes.ic_sound);
            rootView.animate().alpha(0.0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // onDestroy clears active, so no round starts if it ran during the 600 ms fade.
                    if (active) {
                        activity.startRound(level, 500);
                    }
                }
            });
        }
    };
    /**
     * Shows the playing icon and plays the answer's sound, and readyListener later restores the
     * icon. It does not set busy, so a card tap during the hint starts a sound that releases the
     * hint's player.
     */
    private void onHintClicked(View view) {
        if (busy) {
            return;
        }
        hintButton.setImageResource(DrawableRes.ic_sound_playing);
        playSound(gameModel.AnswerWord.Sound, readyListener);
    }
    /**
     * Goes through the button's click listener, so the automatic hint gets the same busy check and
     * icon change as a real tap.
     */
    private void playHint() {
        hintButton.callOnClick();
    }

    /**
     * With mixing on, an empty string is stored in place of selectedTag, and that is the tag
     * createGame receives.
     */
    public static FindSameGameFragment newInstance(String selectedTag, Boolean mixEnabled, int level, int delay) {
        FindSameGameFragment frag = new FindSameGameFragment();
        Bundle args = new Bundle();
        args.putInt("levelKey", level);
        args.putBoolean("mixEnabledKey", mixEnabled);
        args.putInt("gameSectionDelay", delay);
        args.putString("tagKey", mixEnabled ? "" : selectedTag);
        frag.setArguments(args);
        return frag;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, cast to GameFindSameActivity; roundWonListener and
        // onCreateView both call into it.
        if(context instanceof Activity){
            this.activity = (GameFindSameActivity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(LayoutRes.fragment_find_same_game, container, false);

        this.level = getArguments().getInt("levelKey");
        int delay = getArguments().getInt("gameSectionDelay");
        String tag = getArguments().getString("tagKey");

        // Example: level 4 gives copyCount 2 and a 4 x 3 grid of 12 cards, so 10 words are
        // generated and 2 copies added. level must be at least 2 to keep copyCount from going
        // negative.
        this.copyCount = this.level - 2;
        // The generated words plus the copies give exactly (level - 1) * level words, one for each
        // grid cell.
        int size = ((level - 1) * level) - copyCount;
        this.gameModel = GameGenerator.createGame(tag, size, "findsame");

        for (int i = 0; i < copyCount; i++) {
            this.gameModel.Words.add(this.gameModel.AnswerWord);
        }

        // The copies are appended at the end of the list, so shuffling is what spreads them across
        // the grid.
        Collections.shuffle(this.gameModel.Words);


        LinearLayout panel = rootView.findViewById(IdRes.cards_panel);
        // Every row shares the panel height equally by weight 1, and every cell shares its row's
        // width equally, with 5 px margins.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);

        LinearLayout.LayoutParams cellParams =
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        cellParams.weight = 1.0f;
        cellParams.setMargins(5, 5, 5, 5);

        int wordI = 0;
        for (int rowI = 1; rowI <= this.level; rowI++) {
            LinearLayout row = new LinearLayout(Application.getAppContext());
            row.setLayoutParams(rowParams);
            row.setGravity(4);
            row.setOrientation(LinearLayout.HORIZONTAL);

            for (int cellI = 1; cellI <= this.level - 1; cellI++) {
                // Layout
                SquareLayout cellPanel = new SquareLayout(Application.getAppContext());
                cellPanel.setBackgroundResource(DrawableRes.card_background);
                cellPanel.setLayoutParams(cellParams);

                // Card Image
                RelativeLayout.LayoutParams imageParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                // wordI walks the shuffled list one word per cell, reaching level * (level - 1) -
                // 1 at the last cell.
                Word cardData = this.gameModel.Words.get(wordI);

                // The card drawable is looked up by the word's Image name at runtime;
                // getIdentifier returns 0 when no drawable has that name.
                int resId = getResources().getIdentifier("drawable/" + cardData.Image, null, Application.getAppContext().getPackageName());

                ImageView image = new ImageView(Application.getAppContext());
                image.setLayoutParams(imageParams);
                image.setTag(cardData.Keyword);
                image.setAdjustViewBounds(true);
                image.setImageResource(resId);

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView imageView = (ImageView) v;
                        onCardClicked(imageView);
                    }
                });

                // Every card is registered here so that dimNonMatching can reach it when the round
                // is won.
                cardViews.add(image);

                cellPanel.addView(image);

                row.addView(cellPanel);
                wordI += 1;
            }
            panel.addView(row);
        }

        hintButton = rootView.findViewById(IdRes.hint_button);
        hintButton.setOnClickListener((view) -> onHintClicked(view));

        // The first hint plays after delay ms, on the thread that built the view, while active.
        new Handler().postDelayed(() -> { if (active) playHint(); }, delay);
        activity.flag = true;
        return rootView;
    }
}
