/*
 * Spinner-style adapter over LanguageModel entries: the closed view shows only the language's
 * image, and the drop-down row shows the image and the title. Both views inflate a new row on
 * every call instead of reusing convertView.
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

import ns.com.chick.model.LanguageModel;

import res.IdRes;
import res.LayoutRes;

public class LanguageAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    ArrayList languages;
    
    public LanguageAdapter(final Context context, final ArrayList languages) {
        this.context = context;
        this.languages = languages;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return this.languages.size();
    }
    
    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        // The image is looked up by the name "drawable/" + ImagePath with no separate type
        // argument, because the type prefix is part of the name.
        final View row = this.inflater.inflate(LayoutRes.languageDropdownItem, null);
        ((ImageView)row.findViewById(IdRes.languageImage)).setImageResource(this.context.getResources().getIdentifier("drawable/" + ((LanguageModel)this.languages.get(position)).ImagePath, null, this.context.getPackageName()));
        ((TextView)row.findViewById(IdRes.languageTitle)).setText(((LanguageModel)this.languages.get(position)).Title);
        return row;
    }
    
    @Override
    public Object getItem(final int position) {
        // No item object or stable id is offered: getItem is null and every id is 0.
        return null;
    }
    
    @Override
    public long getItemId(final int position) {
        return 0L;
    }
    
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Closed view: image only, no title.
        final View row = this.inflater.inflate(LayoutRes.languageItem, null);
        ((ImageView)row.findViewById(IdRes.languageImage)).setImageResource(this.context.getResources().getIdentifier("drawable/" + ((LanguageModel)this.languages.get(position)).ImagePath, null, this.context.getPackageName()));
        return row;
    }
}
