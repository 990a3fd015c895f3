package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ns.com.chick.Application;
import ns.com.chick.model.Word;

import res.IdRes;

/**
 * List adapter over Word items using a caller-chosen layout, which must contain itemImage and
 * itemTitle.
 */
public class WordAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private int layoutId;
    private ArrayList words;
    
    public WordAdapter(final ArrayList words, final int layoutId) {
        this.inflater = null;
        this.words = words;
        this.layoutId = layoutId;
        final Context appContext = Application.getAppContext();
        Application.getAppContext();
        // Uses the application context for the inflater, so rows are inflated without an activity
        // theme.
        this.inflater = (LayoutInflater)appContext.getSystemService("layout_inflater");
    }
    
    @Override
    public int getCount() {
        return this.words.size();
    }
    
    @Override
    public Object getItem(final int n) {
        // Returns the position, not the Word.
        return n;
    }
    
    @Override
    public long getItemId(final int n) {
        return n;
    }
    
    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        View inflate2;
        // Reuses a recycled row when given one, and inflates only when there is none.
        if ((inflate2 = inflate) == null) {
            inflate2 = this.inflater.inflate(this.layoutId, null, false);
        }
        final Word word = (Word)this.words.get(n);
        // The drawable is found by name at run time ("drawable/" + Image).
        final int identifier = Application.getAppContext().getResources().getIdentifier("drawable/" + word.Image, null, Application.getAppContext().getPackageName());
        ((ImageView)inflate2.findViewById(IdRes.itemImage)).setImageResource(identifier);
        ((TextView)inflate2.findViewById(IdRes.itemTitle)).setText(word.Value);
        return inflate2;
    }
}
