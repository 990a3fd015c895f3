package app.game.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.LearnMenuAdapter;
import app.ui.WordPagerAdapter;
import ns.com.chick.Application;
import ns.com.chick.LearnActivity;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordModel;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

/**
 * Keeps the horizontal menu list and the word pager on the same index, so the pager page, the
 * highlighted menu icon and the word passed to playSound always match.
 */
public class LearnFragment extends AdFragment {
    WordModel wordModel;
    WordPagerAdapter wordPagerAdapter;
    private RecyclerView recyclerView;
    public ViewPager viewPager;
    int currentPosition = 0;
    LinearLayoutManager layoutManager;


    /**
     * The tag is stored under "selectedTag", the key onCreateView reads back to choose the WordModel, so
     * both places must use the same key.
     */
    public static LearnFragment newInstance(String selectedTag) {
        LearnFragment fragment = new LearnFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectedTag", selectedTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        String selectedTag = getArguments().getString("selectedTag");
        wordModel = WordModel.getWordModel(selectedTag);

        View view = inflater.inflate(LayoutRes.fragment_learn, container, false);

        wordPagerAdapter = new WordPagerAdapter(((LearnActivity) getActivity()).getSupportFragmentManager());
        wordPagerAdapter.setWords(wordModel);

        recyclerView = view.findViewById(IdRes.learn_menu_list);

        LearnMenuAdapter learnMenuAdapter = new LearnMenuAdapter(getActivity(), wordModel.Words);
        layoutManager = new LinearLayoutManager(Application.getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(learnMenuAdapter);

        viewPager = view.findViewById(IdRes.viewpager);
        viewPager.setAdapter(wordPagerAdapter);
        // Page changes reported through onPageSelected also go through selectPage, so swiping keeps
        // the menu highlight and the loaded sound in step with the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // The first selection runs after a fixed 250 ms delay, so it happens only after onCreateView has
        // returned the view.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectPage(0);
            }
        }, 250);

        ImageView backButton = view.findViewById(IdRes.button_backward);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pagePosition = viewPager.getCurrentItem();
                selectPage(pagePosition - 1);
            }
        });
        ImageView nextButton = view.findViewById(IdRes.button_forward);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No bounds check here, because selectPage turns -1 into a no-op and wraps size
                // back to 0.
                int pagePosition = viewPager.getCurrentItem();
                selectPage(pagePosition + 1);
            }
        });

        return view;
    }

    /**
     * The accepted range is 0 to size. With 10 words, forward from 9 gives 10, which wraps to 0,
     * and back from 0 gives -1, which is ignored. Larger values are not handled.
     */
    public void selectPage(int pagePosition) {
        if (pagePosition < 0) {
            return;
        }
        if (pagePosition == wordModel.Words.size()) {
            pagePosition = 0;
        }

        //** Scroll the menu list when the selection reaches its visible border
        if (pagePosition > currentPosition) {
            // The target is one beyond the new selection, one past it going forward and one before
            // it going back (the first icon itself after a wrap). The direction is judged against
            // currentPosition before it is overwritten.
            if (pagePosition >= layoutManager.findLastCompletelyVisibleItemPosition()) {
                recyclerView.getLayoutManager().scrollToPosition(pagePosition + 1 );
            }
        } else {
            if (pagePosition <= layoutManager.findFirstCompletelyVisibleItemPosition()) {
                recyclerView.getLayoutManager().scrollToPosition(Math.max(pagePosition - 1, 0));
            }
        }

        // This must be updated on every call, or the next direction test compares against a stale
        // selection.
        currentPosition = pagePosition;

        viewPager.setCurrentItem(pagePosition);

        //** Reset all selection icons
        for(int i = 0; i < wordModel.Words.size(); i ++) {
            View itemView = recyclerView.getLayoutManager().findViewByPosition(i);
            if (itemView != null) {
                ImageView iv = itemView.findViewById(IdRes.menu_thumbnail);
                iv.setImageResource(DrawableRes.item_normal);
            }
        }

        //** Set current selection icon
        View itemView = recyclerView.getLayoutManager().findViewByPosition(pagePosition);
        if (itemView != null) {
            ImageView iv = itemView.findViewById(IdRes.menu_thumbnail);
            iv.setImageResource(DrawableRes.item_selected);
        }


        // Only the selected word's sound is handed to playSound. Its completion callback does
        // nothing.
        Word word = wordModel.Words.get(pagePosition);
        if (word != null) {
            playSound(word.Sound, new CompletionCallback() {
                @Override
                public void onComplete() {

                }
            });
        }

    }
}
