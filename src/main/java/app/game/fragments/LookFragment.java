/*
 * Runs one round of the look game: it shows the answer word's picture with four word labels and
 * judges the label the player taps. onLabelClicked compares the tapped label's tag with the answer
 * keyword. A correct pick disables the other labels, overlays a check mark and chains the word
 * sound, a success sound and a fade into the host's startRound. A wrong pick fades that label's
 * container and holds answerLocked until both the word sound and the wrong-answer sound have
 * played.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import ns.com.chick.Application;
import ns.com.chick.GameLookActivity;
import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.model.GameModel;
import ns.com.chick.model.SuccessModel;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;
import ns.com.chick.model.WrongModel;

import util.GameGenerator;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

public class LookFragment extends AdFragment {
    private TextView wordLabel1;
    private TextView wordLabel2;
    private TextView wordLabel3;
    private TextView wordLabel4;
    private View rootView;
    private GameLookActivity lookActivity;
    private GameModel gameModel;
    private Boolean mixEnabled;
    /**
     * Set when a wrong pick starts its sounds and cleared when the wrong-answer sound completes;
     * label taps are ignored while it is true.
     */
    boolean answerLocked;

    /**
     * Only disables clicks on labels whose tag differs from correctTag; their appearance is left
     * unchanged.
     */
    private void dimOtherLabels(String correctTag) {
        if (!String.valueOf(wordLabel1.getTag()).equals(correctTag)) wordLabel1.setClickable(false);
        if (!String.valueOf(wordLabel2.getTag()).equals(correctTag)) wordLabel2.setClickable(false);
        if (!String.valueOf(wordLabel3.getTag()).equals(correctTag)) wordLabel3.setClickable(false);
        if (!String.valueOf(wordLabel4.getTag()).equals(correctTag)) wordLabel4.setClickable(false);
    }

    /**
     * Tags hold the word keywords set in onCreateView, so the tag finds the tapped word in
     * gameModel.Words.
     */
    private void onLabelClicked(TextView labelView) {
        if(answerLocked) return;
        String selectedTag = String.valueOf(labelView.getTag());
        Word selectedWord = WordModel.getWord(selectedTag, gameModel.Words);
        // A tag not found among the game's words leaves the label clickable and changes nothing.
        if (selectedWord == null) {
            return;
        }
        // Each label's parent is a RelativeLayout, which receives the overlay on success and is
        // faded on a wrong pick.
        RelativeLayout container = (RelativeLayout) labelView.getParent();
        // Disabled on both paths, so each label is judged at most once.
        labelView.setClickable(false);

        // The correct path does not set answerLocked; disabling the other labels stops further
        // picks instead.
        if (gameModel.AnswerWord.Keyword.equals(selectedTag)) {
            dimOtherLabels(selectedTag);

            ImageView overlay = new ImageView(Application.getAppContext());
            // The overlay is as tall as the label is now, wraps its width to the image and is
            // centered in the container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    labelView.getHeight()
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            overlay.setLayoutParams(params);
            overlay.setAdjustViewBounds(true);
            overlay.setImageResource(DrawableRes.answer_correct);
            overlay.setAlpha(0.5f);

            container.addView(overlay);
            SuccessModel s = AppUtils.randomSuccess();
            // Plays the word's sound, then a success sound, then a 600 ms fade. The next round
            // starts only while the fragment is active.
            playSound(selectedWord.Sound, new CompletionCallback() {
                @Override
                public void onComplete() {
                    playRawSound(s.Sound, new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            rootView.animate()
                                    .alpha(0f)
                                    .setDuration(600)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (active)
                                                lookActivity.startRound(250, mixEnabled);
                                        }
                                    });
                        }
                    });

                }
            });

        } else {
            // Locked before the sounds start, so the remaining labels ignore taps until the
            // wrong-answer sound completes.
            answerLocked = true;
            WrongModel wrongSound = AppUtils.randomWrong();
            playSound(selectedWord.Sound, new CompletionCallback() {
                @Override
                public void onComplete() {
                    playRawSound(wrongSound.Sound, new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            // Only the end of the wrong-answer sound unlocks; the other labels
                            // become usable again, while the chosen one stays disabled.
                            answerLocked=false;
                        }
                    });
                }
            });
            // Starts right away, so the 500 ms fade of the chosen label's container runs while the
            // word's sound plays.
            container.animate().alpha(0).setDuration(500);

        }
    }

    public static LookFragment newInstance(String categoryKey, int delay, Boolean mixMode) {
        LookFragment fragment = new LookFragment();
        Bundle args = new Bundle();
        // Mix mode stores an empty section key, which matches the empty section name built in
        // onCreateView.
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
            // The cast throws ClassCastException if the host is not a GameLookActivity;
            // onCreateView and the success chain both need this reference.
            lookActivity = (GameLookActivity) ctx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        rootView = inflater.inflate(LayoutRes.fragment_look, parent, false);

        String categoryKey = getArguments().getString("gameSectionKey");
        mixEnabled = getArguments().getBoolean("gameDelayMixEnabled");

        String sectionName = mixEnabled ? "" : categoryKey;
        // Four words fill labels 1 to 4 from indices 0 to 3, and the picture comes from
        // AnswerWord.
        gameModel = GameGenerator.createGame(sectionName, 4, "look");
        Word option1 = gameModel.Words.get(0);
        wordLabel1 = rootView.findViewById(IdRes.word_label_1);
        wordLabel1.setText(option1.Value);
        wordLabel1.setTag(option1.Keyword);
        wordLabel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLabelClicked(wordLabel1);
            }
        });

        Word option2 = gameModel.Words.get(1);
        wordLabel2 = rootView.findViewById(IdRes.word_label_2);
        wordLabel2.setText(option2.Value);
        wordLabel2.setTag(option2.Keyword);
        wordLabel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLabelClicked(wordLabel2);
            }
        });

        Word option3 = gameModel.Words.get(2);
        wordLabel3 = rootView.findViewById(IdRes.word_label_3);
        wordLabel3.setText(option3.Value);
        wordLabel3.setTag(option3.Keyword);
        wordLabel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLabelClicked(wordLabel3);
            }
        });

        Word option4 = gameModel.Words.get(3);
        wordLabel4 = rootView.findViewById(IdRes.word_label_4);
        wordLabel4.setText(option4.Value);
        wordLabel4.setTag(option4.Keyword);
        wordLabel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLabelClicked(wordLabel4);
            }
        });

        // The Image name is looked up as a drawable; for example apple looks up drawable/apple,
        // and a missing drawable gives id 0.
        int imageId = getResources().getIdentifier("drawable/" + gameModel.AnswerWord.Image, null, Application.getAppContext().getPackageName());
        ImageView imageView = rootView.findViewById(IdRes.answer_image);
        imageView.setImageResource(imageId);
        // Dereferences the activity stored in onAttach.
        lookActivity.flag=true;
        return rootView;
    }
}
