/*
 * Shows one word: its picture and its text, and plays its sound when the picture is tapped.
 * newInstance stores the Word in the arguments and onCreateView reads it back under the same key
 * to fill the layout.
 */
package app.game.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ns.com.chick.Application;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.model.Word;

import res.IdRes;
import res.LayoutRes;

/**
 * A word detail fragment.
 */
public class WordDetailFragment extends AdFragment {

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static WordDetailFragment newInstance(Word word) {
        WordDetailFragment fragment = new WordDetailFragment();
        Bundle args = new Bundle();
        // onCreateView reads the word back under this key; Word must be Serializable to be stored here.
        args.putSerializable("menu_detail_section_number", word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(LayoutRes.fragmentWordDetail, container, false);

        final Word word = (Word) getArguments().getSerializable("menu_detail_section_number");
        // With no word in the arguments the inflated layout is returned as is, with no image,
        // title or tap handler set.
        if (word != null) {
            // Getting image resource
            int resImageId = getResources().getIdentifier("drawable/" + word.Image, null, Application.getAppContext().getPackageName());

            // The image is found by name, as drawable/ plus word.Image in the app package;
            // getIdentifier returns 0 when no such drawable exists.
            ImageView imgView = view.findViewById(IdRes.wordImage);
            imgView.setImageResource(resImageId);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap replays the word's sound; the completion callback does nothing.
                    playSound(word.Sound, new CompletionCallback() {
                        @Override
                        public void onComplete() {
                        }
                    });
                }
            });

            TextView titleTextView = view.findViewById(IdRes.wordTitle);
            titleTextView.setText(word.Value);
        }

        return view;
    }
}
