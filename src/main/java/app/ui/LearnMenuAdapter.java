/*
 * RecyclerView adapter that draws one menu image per entry in items. A tap asks the LearnFragment
 * in the activity's fragment container to select the tapped page. items is used only for its size;
 * each bind stores the position in the image's tag, and the click listener reads it back.
 */
package app.ui;

import app.game.fragments.LearnFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ns.com.chick.LearnActivity;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

public class LearnMenuAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List items;
    
    public LearnMenuAdapter(final Context context, final List items) {
        this.items = items;
        this.context = context;
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        this.bindImage((ImageViewHolder)viewHolder, position);
    }
    
    public void bindImage(final ImageViewHolder imageViewHolder, final int position) {
        // The tag carries the position, so the click handler acts on the value from the latest
        // bind.
        imageViewHolder.imageView.setTag(position);
        // Reset to the default first because holders are recycled: a view that last showed
        // position 0 would otherwise keep the first-item image.
        imageViewHolder.imageView.setImageResource(DrawableRes.menuItemDefault);
        if (position == 0) {
            imageViewHolder.imageView.setImageResource(DrawableRes.menuItemFirst);
        }
        imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The adapter's context must be a LearnActivity; the click does nothing when no
                // fragment sits in fragment_container.
                final LearnFragment learnFragment = (LearnFragment)((LearnActivity)LearnMenuAdapter.this.context).getSupportFragmentManager().findFragmentById(IdRes.fragment_container);
                if (learnFragment != null) {
                    learnFragment.selectPage((Integer)imageViewHolder.imageView.getTag());
                }
            }
        });
    }
    
    @Override
    public ImageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates against parent to get layout params but does not attach, since RecyclerView
        // adds the view itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.learnMenuItem, parent, false));
    }
    
    public class ImageViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imageView;
        
        private ImageViewHolder(final View view) {
            super(view);
            this.imageView = view.findViewById(IdRes.menuImage);
        }
    }
}
