/*
 * List adapter that shows Word entries as an image and a value. It inflates and looks up resources
 * through the application context, not the caller's, and recycles rows through convertView.
 */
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

public class WordAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private int layoutId;
    private ArrayList words;
    
    public WordAdapter(final ArrayList words, final int layoutId) {
        this.words = words;
        this.layoutId = layoutId;
        final Context appContext = Application.getAppContext();
        this.inflater = (LayoutInflater)appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        return this.words.size();
    }
    
    @Override
    public Object getItem(final int position) {
        // Returns the boxed position, not the Word.
        return position;
    }
    
    @Override
    public long getItemId(final int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row;
        if ((row = convertView) == null) {
            row = this.inflater.inflate(this.layoutId, null, false);
        }
        final Word word = (Word)this.words.get(position);
        // The drawable is found by the name "drawable/" + word.Image in the app package;
        // getIdentifier gives 0 when it is absent.
        final int identifier = Application.getAppContext().getResources().getIdentifier("drawable/" + word.Image, null, Application.getAppContext().getPackageName());
        ((ImageView)row.findViewById(IdRes.itemImage)).setImageResource(identifier);
        ((TextView)row.findViewById(IdRes.itemTitle)).setText(word.Value);
        return row;
    }
}
