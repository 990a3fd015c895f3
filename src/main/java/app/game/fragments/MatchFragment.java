/*
 * Runs the match round: the game's pictures on the left are paired by drawn lines with word panels
 * on the right, reordered through GameGenerator.randomIndices. The rows are built in the first
 * layout pass, once the container's size is known, and each row's hit boxes are stored in
 * matchPairs. DrawLineView calls createLine, moveLineEnd and finishLine as a line is started,
 * dragged and released, and these share isDrawing, matchCount and cheerPlayed with the answer
 * panels' click handlers. A correct line clicks its answer panel, which plays the word; after the
 * fifth match a cheer plays and the host activity starts the next round.
 */
package app.game.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import ns.com.chick.Application;
import ns.com.chick.GameMatchActivity;
import ns.com.chick.controls.AutoResizeTextView;
import ns.com.chick.controls.DrawLineView;
import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.helper.LineTransformer;
import ns.com.chick.model.GameModel;
import ns.com.chick.model.LineDto;
import ns.com.chick.model.MatchGame;
import ns.com.chick.model.Word;
import ns.com.chick.model.WrongModel;

import util.GameGenerator;

import res.IdRes;
import res.LayoutRes;

public class MatchFragment extends AdFragment {
    /**
     * Holds MatchGame rows, filled in the first layout pass. moveLineEnd reads entries 0 and 4,
     * so it expects all five rows.
     */
    ArrayList matchPairs;
    /**
     * Read in the layout pass; when true, the game is generated with an empty section name.
     */
    private Boolean mixEnabled;

    /**
     * Stored by onAttach; openNextScreen checks it for null before starting the next round.
     */
    private GameMatchActivity matchActivity;


    /**
     * Linear scan that returns the first answer with this tag, or null when none has it;
     * finishLine passes a question's tag, since a question and its correct answer share the word
     * keyword.
     */
    private MatchGame.GameDto findAnswerByTag(String tag) {
        for (int i = 0; i < matchPairs.size(); i++) {
            MatchGame gameEntry = (MatchGame) matchPairs.get(i);
            if (gameEntry.getGameAnswer().getTag().equals(tag)) {
                return gameEntry.getGameAnswer();
            }
        }
        return null;
    }

    /**
     * The same scan over the question side; finishLine uses it to release the question card after
     * a missed line.
     */
    private MatchGame.GameDto findQuestionByTag(String tag) {
        for (int i = 0; i < matchPairs.size(); i++) {
            MatchGame gameEntry = (MatchGame) matchPairs.get(i);
            if (gameEntry.getGameQuestion().getTag().equals(tag)) {
                return gameEntry.getGameQuestion();
            }
        }
        return null;
    }

    public static MatchFragment newInstance(String categoryKey, int delay, Boolean mixMode) {
        MatchFragment fragment = new MatchFragment();
        Bundle args = new Bundle();
        // Mix mode stores an empty section key.
        args.putString("gameSectionKey", mixMode ? "" : categoryKey);
        args.putInt("gameSectionDelay", delay);
        args.putBoolean("gameDelayMixEnabled", mixMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof Activity) {
            // The cast throws ClassCastException when the host is not a GameMatchActivity.
            matchActivity = (GameMatchActivity) ctx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        View rootView = inflater.inflate(LayoutRes.fragment_match, parent, false);

        String categoryKey = getArguments().getString("gameSectionKey");
        mixEnabled = getArguments().getBoolean("gameDelayMixEnabled");

        // One-element arrays let the anonymous listener and the lambdas below change these values,
        // because captured locals must be effectively final. isDrawing allows one line at a time,
        // matchCount counts correct lines and cheerPlayed blocks panel clicks once the final cheer
        // has begun.
        final boolean[] isDrawing = {false};
        final boolean[] cheerPlayed = {false};
        final int[] matchCount = {0};

        DrawLineView drawLineView = rootView.findViewById(IdRes.draw_line_view);
        drawLineView.setListener(new LineTransformer() {
            // Starts a line only when none is in progress and the touch falls inside an unselected
            // question card. The line begins 5 units inside the card's right edge at its vertical
            // middle: a card spanning x 0 to 200 and y 100 to 200 gives (195, 150). Marking the
            // card selected stops it from starting a second line.
            @Override
            public LineDto createLine(float startX, float startY) {
                if (!isDrawing[0]) {
                    for (int i = 0; i < matchPairs.size(); i++) {
                        MatchGame matchEntry = (MatchGame) matchPairs.get(i);
                        MatchGame.GameDto card = matchEntry.getGameQuestion();
                        if (startX >= card.getStartX() && startX <= card.getEndX() && startY >= card.getStartY() && startY <= card.getEndY() && !card.isSelected()) {
                            LineDto line = new LineDto((float) card.getEndX() - 5, (float) (card.getEndY() + card.getStartY()) / 2);
                            line.setQuestionTag(card.getTag());
                            card.setSelected(true);
                            isDrawing[0] = true;
                            return line;
                        }
                    }
                }
                // A touch outside every free card, or one made while a line is being drawn, starts
                // no line.
                return null;
            }

            // Clamps the dragged end: Y stays between the top of row 0 and the bottom of row 4,
            // and X stops at the answer column's left edge.
            @Override
            public LineDto moveLineEnd(LineDto line, float stopX, float stopY) {
                line.setStopX(stopX);
                line.setStopY(stopY);
                MatchGame matchEntry1 = (MatchGame) matchPairs.get(0);
                MatchGame.GameDto firstItem = matchEntry1.getGameQuestion();
                MatchGame matchEntry2 = (MatchGame) matchPairs.get(4);
                MatchGame.GameDto lastItem = matchEntry2.getGameQuestion();
                if (stopY < firstItem.getStartY())
                    line.setStopY((float) firstItem.getStartY());
                else if (stopY > lastItem.getEndY())
                    line.setStopY((float) lastItem.getEndY());

                for (int i = 0; i < matchPairs.size(); i++) {
                    MatchGame matchEntry = (MatchGame) matchPairs.get(i);
                    MatchGame.GameDto answer = matchEntry.getGameAnswer();
                    // Every answer starts at 0.7 of the width, so the first row decides: with
                    // width 1000, a stopX of 850 is pulled back to 700, while 600 is kept.
                    if (stopX >= answer.getStartX()) {
                        line.setStopX((float) answer.getStartX());
                        break;
                    }
                }
                return line;
            }

            // On release, a drop inside an answer box snaps the end to that box's left edge at its
            // vertical middle; the line is kept only when that answer's tag equals the question's.
            @Override
            public LineDto finishLine(LineDto line, float stopX, float stopY) {


                for (int i = 0; i < matchPairs.size(); i++) {
                    MatchGame matchEntry = (MatchGame) matchPairs.get(i);
                    MatchGame.GameDto answer = matchEntry.getGameAnswer();
                    if (stopX >= answer.getStartX() && stopX <= answer.getEndX() && stopY >= answer.getStartY() && stopY <= answer.getEndY()) {
                        line.setStopX((float) answer.getStartX());
                        line.setStopY((float) (answer.getEndY() + answer.getStartY()) / 2);
                        if (line.getQuestionTag() != null) {
                            MatchGame.GameDto matchingAnswer = findAnswerByTag(line.getQuestionTag());
                            // Tags are word keywords, so equal tags mean the picture row and the
                            // answer panel show the same word.
                            if (matchingAnswer != null && answer.getTag().equals(line.getQuestionTag())) {
                                matchCount[0]++;
                                line.setCompleted(true);
                                matchingAnswer.setSelected(true);
                                // callOnClick runs the panel's click handler, which plays the word
                                // and then either clears isDrawing or, after the fifth match,
                                // starts the cheer.
                                matchingAnswer.getPanel().callOnClick();
                                isDrawing[0] = false;
                                return line;
                            }
                        }
                    }
                }

                // Any other release frees the question card for another try, plays a random wrong
                // sound and returns null; isDrawing is cleared in both outcomes.
                if (line.getQuestionTag() != null) {
                    MatchGame.GameDto matchingQuestion = findQuestionByTag(line.getQuestionTag());
                    if (matchingQuestion != null) {
                        matchingQuestion.setSelected(false);
                        WrongModel wrongSound = AppUtils.randomWrong();
                        playRawSound(wrongSound.Sound, new CompletionCallback() {
                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                }
                isDrawing[0] = false;
                return null;
            }
        });


        // Empty until the layout listener fills it, so until then createLine finds no card and
        // returns null.
        matchPairs = new ArrayList();

        RelativeLayout contentLayout = rootView.findViewById(IdRes.match_container);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener is removed on its first call, so later layout passes don't build
                // the rows again.
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The sizes are read here because they are only known after layout.
                int containerWidth = contentLayout.getWidth();
                int containerHeight = contentLayout.getHeight();

                String sectionName = mixEnabled ? "" : categoryKey;
                GameModel gameModel = GameGenerator.createGame(sectionName, 5, "match");
                int itemCount = gameModel.Words.size();
                // For example, height 800 gives itemHeight 100 and startY (800 − 120 × 5) / 2 =
                // 100. Rows then sit at 100, 220, 340, 460, 580, each with 20 below it.
                int itemHeight = containerHeight / 8;
                int itemSpacing = 20;
                int startY = (containerHeight - ((itemHeight + itemSpacing) * itemCount)) / 2;


                int totalIndices = 5;
                // word2Index gives, for each row i, the index of the word shown on the right; it
                // must hold at least itemCount valid indices into Words.
                ArrayList < Integer > word2Index = GameGenerator.randomIndices(new ArrayList < > (), totalIndices, totalIndices);


                for (int i = 0; i < itemCount; i++) {
                    Word leftWord = gameModel.Words.get(i);
                    Word rightWord = gameModel.Words.get(word2Index.get(i));

                    int imageResource = getResources().getIdentifier("drawable/" + leftWord.Image, null, Application.getAppContext().getPackageName());
                    int topPosition = i * (itemHeight + itemSpacing) + startY;

                    // Create and configure the row layout
                    LinearLayout matchRow = (LinearLayout) getLayoutInflater().inflate(LayoutRes.item_match_row, null);
                    RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
                    matchRow.setLayoutParams(rowParams);
                    // The margins go on the params object already set on the row; the top margin
                    // places the row at topPosition inside the RelativeLayout.
                    rowParams.setMargins(0, topPosition, 0, 20);

                    // Setup image view
                    ImageView itemImage = matchRow.findViewById(IdRes.match_image);
                    itemImage.setImageResource(imageResource);

                    // Setup answer panel click listener
                    LinearLayout answerPanel = matchRow.findViewById(IdRes.answer_panel);
                    // The container width is captured for this row's hit boxes.
                    int x = containerWidth;
                    // Runs on a direct tap as well as from finishLine. Once cheerPlayed is set,
                    // every panel ignores clicks; a matchCount above 4, meaning five correct
                    // lines, plays the word and then the cheer.
                    answerPanel.setOnClickListener(v -> {

                        if (cheerPlayed[0]) return;
                        if (matchCount[0] > 4) {
                            cheerPlayed[0] = true;
                            playSound(rightWord.Sound, () -> playCheerThenOpen());
                        } else {
                            playSound(rightWord.Sound, () -> resetFlag(isDrawing));
                        }
                    });

                    AutoResizeTextView itemLabel = matchRow.findViewById(IdRes.answer_label);
                    itemLabel.setText(rightWord.Value);

                    // Record the question and answer bounds used for line matching
                    MatchGame gameEntry = new MatchGame();
                    // The picture's box spans 0 to 0.2 of the width and the answer panel's box
                    // spans 0.7 of the width to the right edge, both as tall as the row; with
                    // width 1000 these are 0–200 and 700–1000.
                    float answerStartX = (float)(0.7 * x);
                    gameEntry.setGameQuestion(itemImage, leftWord.Keyword, (float)(0.0 ) + 0, (float)(0.2  * x), (float) topPosition, (float)(topPosition + itemHeight));
                    gameEntry.setGameAnswer(answerPanel, rightWord.Keyword, answerStartX, (float) x, (float) topPosition, (float)(topPosition + itemHeight));
                    // Entries are added in row order, so index i in matchPairs is row i on screen
                    // from the top.
                    matchPairs.add(gameEntry);

                    contentLayout.addView(matchRow);
                }

            }

            // Plays the raw cheer sound, then opens the next screen when it completes.
            private void playCheerThenOpen() {
                playRawSound("kids_cheery", () -> openNextScreen());
            }

            // Passes 250 to startRound, and does nothing when no host activity was attached.
            private void openNextScreen() {
                if (matchActivity != null)
                    matchActivity.startRound(250);
            }

            // Clears the drawing flag once the word sound for a match other than the fifth
            // completes.
            private void resetFlag(boolean[] isDrawing) {
                isDrawing[0] = false;
            }
        });
        return rootView;
    }
}
