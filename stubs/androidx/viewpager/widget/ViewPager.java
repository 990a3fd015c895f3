// Stand-in for AndroidX ViewPager: shows one page at a time, each a fragment from its adapter.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int currentItem;
    private boolean shown;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        shown = false;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (shown && item == currentItem) {
            return;
        }
        boolean changed = item != currentItem;
        currentItem = item;
        shown = true;
        // As the real pager, no page is put in while the pager is not on screen.
        if (getWindowToken() != null) {
            adapter.showPage(getId(), item);
        }
        // As the real pager, the first page shown is not reported as a change.
        for (int i = 0; changed && i < listeners.size(); i++) {
            OnPageChangeListener listener = listeners.get(i);
            listener.onPageSelected(item);
        }
    }
}
