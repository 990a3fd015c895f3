/*
 * Runs one round of the listen game: it builds a four-word game, shows each word's picture as a
 * tappable option and plays the answer word's sound after the requested delay. Taps reach
 * onOptionClicked and onSpeakerClicked, which share the answerLocked flag with playbackListener,
 * so taps are ignored while a wrong-answer sequence plays. A correct pick plays a success sound,
 * fades the whole view out and hands control to FadeOutListener, which asks the host activity for
 * the next round.
 */
package app.game.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ns.com.chick.Application;
import ns.com.chick.GameListenActivity;
import ns.com.chick.controls.SquareLayout;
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

public class ListenFragment extends AdFragment {

    /**
     * Read from the arguments in onCreateView; it is package-private so FadeOutListener can pass
     * it to startRound.
     */
    Boolean mixEnabled;

    private ImageView optionView1;
    private ImageView optionView2;
    private ImageView optionView3;
    private ImageView optionView4;
    private ImageView speakerButton;

    private GameModel gameModel;
    /**
     * Stored by onAttach and dereferenced in onCreateView, so attaching must come first;
     * FadeOutListener uses it to start the next round.
     */
    GameListenActivity listenActivity;
    private View rootView;

    /**
     * Set only on the wrong-answer path and cleared by playbackListener; while it is true, option
     * and speaker taps return at once.
     */
    private boolean answerLocked;

    /**
     * Completion handler shared by the question sound, the speaker replay and the wrong-answer
     * sound: it restores the idle speaker icon and unlocks taps.
     */
    private final CompletionCallback playbackListener = new CompletionCallback() {
        @Override
        public void onComplete() {
            speakerButton.setImageResource(DrawableRes.ic_speaker);
            answerLocked = false;
        }
    };

    /**
     * Greys out and disables every option whose tag differs from s, leaving only the chosen one;
     * with tags cat, dog, sun, cup and s = dog, options 1, 3 and 4 are dimmed.
     */
    private void dimOtherOptions(String s) {
        if (!String.valueOf(optionView1.getTag()).equals(s)) {
            optionView1.setImageResource(DrawableRes.option_disabled);
            optionView1.setClickable(false);
        }
        if (!String.valueOf(optionView2.getTag()).equals(s)) {
            optionView2.setImageResource(DrawableRes.option_disabled);
            optionView2.setClickable(false);
        }
        if (!String.valueOf(optionView3.getTag()).equals(s)) {
            optionView3.setImageResource(DrawableRes.option_disabled);
            optionView3.setClickable(false);
        }
        if (!String.valueOf(optionView4.getTag()).equals(s)) {
            optionView4.setImageResource(DrawableRes.option_disabled);
            optionView4.setClickable(false);
        }
    }

    /**
     * Judges a tap by comparing the option's tag, which holds the word keyword set in
     * onCreateView, with the answer word's keyword.
     */
    private void onOptionClicked(ImageView view) {
        if (answerLocked) return;

        String optionKey = String.valueOf(view.getTag());
        Word selectedWord = WordModel.getWord(optionKey, gameModel.Words);
        // Each option image sits inside a SquareLayout; the overlay and the fade are applied to
        // that parent rather than to the image.
        SquareLayout container = (SquareLayout) view.getParent();

        view.setClickable(false);

        if (gameModel.AnswerWord.Keyword.equals(optionKey)) {
            // The correct path disables the speaker and the other options instead of setting
            // answerLocked, so nothing more can be tapped while the success sound and fade run.
            speakerButton.setClickable(false);
            dimOtherOptions(optionKey);

            // Half-transparent check mark filling the option's container, added over the picture.
            ImageView overlay = new ImageView(Application.getAppContext());
            overlay.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            overlay.setAdjustViewBounds(true);
            overlay.setImageResource(DrawableRes.answer_correct);
            overlay.setAlpha(0.5f);

            container.addView(overlay);

            SuccessModel s = AppUtils.randomSuccess();
            // When the random success sound completes, the view fades and FadeOutListener starts
            // the next round.
            playRawSound(s.Sound, () -> fadeOutAndFinish());
        } else {
            WrongModel wrongSound = AppUtils.randomWrong();

            // On the wrong path the chosen option's container fades to transparent over 500 ms
            // while the speaker shows the playing icon.
            container.animate().alpha(0).setDuration(500);
            view.setClickable(false);
            speakerButton.setImageResource(DrawableRes.ic_speaker_playing);
            // Locking before playback blocks further taps until playbackListener runs at the end
            // of the wrong-answer sound.
            answerLocked = true;
            // Plays the mistaken word's own sound first, then a random wrong-answer sound whose
            // completion unlocks the round.
            playSound(selectedWord.Sound, () -> playWrongSound(wrongSound));
        }
    }

    /**
     * Fades the whole fragment view to transparent over 600 ms; FadeOutListener then requests the
     * next round.
     */
    private void fadeOutAndFinish() {
        rootView.animate()
                .alpha(0f)
                .setDuration(600)
                .setListener(new FadeOutListener(this));
    }

    private void playWrongSound(WrongModel wrong) {
        playRawSound(wrong.Sound, playbackListener);
    }

    /**
     * Replays the answer word on demand; the tap is ignored while a wrong-answer sequence holds
     * the lock.
     */
    private void onSpeakerClicked(View view) {
        if (answerLocked) return;
        speakerButton.setImageResource(DrawableRes.ic_speaker_playing);
        playSound(gameModel.AnswerWord.Sound, playbackListener);
    }

    private void playQuestionSound() {
        speakerButton.setImageResource(DrawableRes.ic_speaker_playing);
        playSound(gameModel.AnswerWord.Sound, playbackListener);
    }

    public static ListenFragment newInstance(String categoryKey, int delay, Boolean mixMode) {
        ListenFragment fragment = new ListenFragment();
        Bundle args = new Bundle();
        // In mix mode the category key is replaced by an empty string, which onCreateView passes
        // on as the section name.
        args.putString("gameSectionKey", mixMode ? "" : categoryKey);
        args.putInt("gameSectionDelay", delay);
        args.putBoolean("gameDelayMixEnabled", mixMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Below Android M the host is stored through this Activity overload; the cast throws
     * ClassCastException if the host is not a GameListenActivity.
     */
    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            listenActivity = (GameListenActivity) host;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        Log.d("TAG", "onAttach");
        // Stores the host on any release when the context is an Activity.
        if (ctx instanceof Activity) {
            listenActivity = (GameListenActivity) ctx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        rootView = inflater.inflate(LayoutRes.fragment_listen, parent, false);
        Log.d("TAG", "onCreateView");

        String categoryKey = getArguments().getString("gameSectionKey");
        int delay = getArguments().getInt("gameSectionDelay");
        mixEnabled = getArguments().getBoolean("gameDelayMixEnabled");

        String sectionName = mixEnabled ? "" : categoryKey;
        // Requests four words because options 1 to 4 read indices 0 to 3; a correct tap is only
        // possible when AnswerWord's keyword is among them.
        gameModel = GameGenerator.createGame(sectionName, 4, "listen");
        Word option1 = gameModel.Words.get(0);
        // Looks up the picture by name: an Image value of apple looks up drawable/apple in the app
        // package, and getIdentifier returns 0 when no such drawable exists.
        int imageId1 = getResources().getIdentifier("drawable/" + option1.Image, null, Application.getAppContext().getPackageName());
        optionView1 = rootView.findViewById(IdRes.option_image_1);
        optionView1.setTag(option1.Keyword);
        optionView1.setImageResource(imageId1);

        optionView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionClicked(optionView1);
            }
        });

        Word option2 = gameModel.Words.get(1);
        int imageId2 = getResources().getIdentifier("drawable/" + option2.Image, null, Application.getAppContext().getPackageName());
        optionView2 = rootView.findViewById(IdRes.option_image_2);
        optionView2.setTag(option2.Keyword);
        optionView2.setImageResource(imageId2);

        optionView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionClicked(optionView2);
            }
        });

        Word option3 = gameModel.Words.get(2);
        int imageId3 = getResources().getIdentifier("drawable/" + option3.Image, null, Application.getAppContext().getPackageName());
        optionView3 = rootView.findViewById(IdRes.option_image_3);
        optionView3.setTag(option3.Keyword);
        optionView3.setImageResource(imageId3);

        optionView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionClicked(optionView3);
            }
        });

        Word option4 = gameModel.Words.get(3);
        int imageId4 = getResources().getIdentifier("drawable/" + option4.Image, null, Application.getAppContext().getPackageName());
        optionView4 = rootView.findViewById(IdRes.option_image_4);
        optionView4.setTag(option4.Keyword);
        optionView4.setImageResource(imageId4);

        optionView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionClicked(optionView4);
            }
        });

        TextView label = rootView.findViewById(IdRes.answer_text);
        // The answer text is shown only when it is longer than one character; a single-letter or
        // empty value hides the label.
        if (gameModel.AnswerWord.Value.length() > 1) {
            label.setText(gameModel.AnswerWord.Value);
        } else {
            label.setVisibility(View.GONE);
        }

        speakerButton = rootView.findViewById(IdRes.speaker_button);
        speakerButton.setOnClickListener(v -> onSpeakerClicked(v));
        // The Handler posts to the main thread's looper, so the question sound starts delay
        // milliseconds after the view is built.
        new Handler().postDelayed(this::playQuestionSound, delay);
        // Requires onAttach to have stored the activity; otherwise this line throws
        // NullPointerException.
        listenActivity.flag=true;
        return rootView;
    }
}
