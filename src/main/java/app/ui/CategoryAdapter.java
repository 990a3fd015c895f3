/*
 * Adapter that shows WordCategory rows, each with an icon picked by the category's Tag and with
 * its Title, recycling rows through convertView.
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

import ns.com.chick.model.WordCategory;

import res.IdRes;

public class CategoryAdapter extends BaseAdapter
{
    private ArrayList categories;
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;
    
    public CategoryAdapter(final ArrayList categories, final Context context, final int layoutId) {
        this.categories = categories;
        this.layoutId = layoutId;
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        return this.categories.size();
    }
    
    @Override
    public Object getItem(final int position) {
        // Returns the boxed position, not the WordCategory at it.
        return position;
    }
    
    @Override
    public long getItemId(final int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row;
        // Reuses a recycled row when one is given; otherwise inflates the layout without attaching
        // it to a parent.
        if ((row = convertView) == null) {
            row = this.inflater.inflate(this.layoutId, null, false);
        }
        final WordCategory wordCategory = (WordCategory)this.categories.get(position);
        // The icon is found by the name "menu_" + Tag of type drawable in this package;
        // getIdentifier yields 0 when no such drawable exists.
        final int identifier = this.context.getResources().getIdentifier("menu_" + wordCategory.Tag, "drawable", this.context.getPackageName());
        ((ImageView)row.findViewById(IdRes.itemImage)).setImageResource(identifier);
        ((TextView)row.findViewById(IdRes.itemTitle)).setText(wordCategory.Title);
        // Hidden on every bind, so recycled rows are hidden too.
        row.findViewById(IdRes.secondaryImage).setVisibility(View.GONE);
        return row;
    }
}
