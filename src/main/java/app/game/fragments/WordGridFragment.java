/*
 * Shows the words of one tag in a grid and plays a word's sound when its cell is tapped.
 * newInstance stores the tag, onCreateView loads the WordModel for it and gives its Words list to
 * a WordAdapter, and a click runs a click animation and then onWordSelected with the grid
 * position. Because the adapter shows that same list, a position indexes straight into
 * wordModel.Words.
 */
package app.game.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import app.ui.WordAdapter;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;

import util.ViewEffects;
import res.IdRes;
import res.LayoutRes;

/**
 * A word list grid fragment
 */
public class WordGridFragment extends AdFragment {
    /**
     * Set in onCreateView; onWordSelected reads it, so it only works once the view exists.
     */
    WordModel wordModel;
    WordAdapter wordAdapter;

    /**
     * Use this factory method with parameters.
     */
    public static WordGridFragment newInstance(String tag) {
        WordGridFragment fragment = new WordGridFragment();
        Bundle args = new Bundle();
        // Stored as a String, so onCreateView reads it back with getString under the same key.
        args.putSerializable("selectedTag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Required empty constructor.
     */
    public WordGridFragment() {
    }

    /**
     * index must be a valid position in wordModel.Words, as given by the grid.
     */
    public void onWordSelected(int index) {
        final Word word = wordModel.Words.get(index);

        if (word != null) {
            playSound(word.Sound, new CompletionCallback() {
                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        String selectedTag = getArguments().getString("selectedTag");
        wordModel = WordModel.getWordModel(selectedTag);
        View view = inflater.inflate(LayoutRes.fragmentWordGrid, container, false);
        GridView wordGrid = view.findViewById(IdRes.wordGrid);

        // The alphabet tag gets its own cell layout; every other tag uses the word cell layout.
        wordAdapter = new WordAdapter(wordModel.Words, selectedTag.equals("alphabet") ? LayoutRes.alphabetGridItem : LayoutRes.wordGridItem);
        wordGrid.setAdapter(wordAdapter);
        wordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                ViewEffects.animateClick(view);
                onWordSelected(position);
            }
        });

        return view;
    }

}
