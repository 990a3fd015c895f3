/*
 * Pager adapter that builds one WordDetailFragment per entry of the current WordModel's Words
 * list. It starts with a fresh WordModel, and setWords replaces that model. getCount and getItem
 * read whichever model is set when they are called.
 */
package app.ui;

import app.game.fragments.WordDetailFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ns.com.chick.model.WordModel;

public class WordPagerAdapter extends FragmentPagerAdapter
{
    private WordModel words;
    
    public WordPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.words = new WordModel();
    }
    
    @Override
    public Fragment getItem(final int position) {
        // position must be below Words.size(), the count reported by getCount().
        return WordDetailFragment.newInstance(this.words.Words.get(position));
    }
    
    @Override
    public int getCount() {
        return this.words.Words.size();
    }
    
    public void setWords(final WordModel words) {
        this.words = words;
    }
}
