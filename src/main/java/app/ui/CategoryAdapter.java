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

/**
 * List adapter over WordCategory items; the layout must contain itemImage, itemTitle and
 * secondaryImage.
 */
public class CategoryAdapter extends BaseAdapter
{
    private ArrayList categories;
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;
    
    public CategoryAdapter(final ArrayList categories, final Context context, final int layoutId) {
        this.inflater = null;
        this.categories = categories;
        this.layoutId = layoutId;
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }
    
    @Override
    public int getCount() {
        return this.categories.size();
    }
    
    @Override
    public Object getItem(final int n) {
        // Returns the position, not the category.
        return n;
    }
    
    @Override
    public long getItemId(final int n) {
        return n;
    }
    
    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        View inflate2;
        if ((inflate2 = inflate) == null) {
            inflate2 = this.inflater.inflate(this.layoutId, null, false);
        }
        final WordCategory wordCategory = (WordCategory)this.categories.get(n);
        // The icon name is built as "menu_" + Tag, so every category needs a matching drawable.
        final int identifier = this.context.getResources().getIdentifier("menu_" + wordCategory.Tag, "drawable", this.context.getPackageName());
        ((ImageView)inflate2.findViewById(IdRes.itemImage)).setImageResource(identifier);
        ((TextView)inflate2.findViewById(IdRes.itemTitle)).setText(wordCategory.Title);
        ((ImageView)inflate2.findViewById(IdRes.secondaryImage)).setVisibility(8);
        return inflate2;
    }
}
