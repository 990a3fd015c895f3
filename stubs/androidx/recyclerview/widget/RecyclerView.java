// Stand-in for AndroidX RecyclerView: a scrolling row or column of item views made by its Adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static class State {
    }

    public final class Recycler {
        private final List<ViewHolder> pool = new ArrayList<>();

        public View getViewForPosition(int position) {
            // Each holder is made with view type 0, where AndroidX asks the adapter's
            // getItemViewType and pools holders by type.
            ViewHolder holder = pool.isEmpty() ? adapter.onCreateViewHolder(RecyclerView.this, 0)
                    : pool.remove(pool.size() - 1);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                    : params == null ? generateDefaultLayoutParams() : generateLayoutParams(params);
            lp.holder = holder;
            holder.itemView.setLayoutParams(lp);
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }

        public void recycleView(View view) {
            pool.add(((LayoutParams) view.getLayoutParams()).holder);
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        boolean horizontal() {
            return false;
        }

        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            recyclerView.defaultOnMeasure(widthSpec, heightSpec);
        }

        public void setMeasuredDimension(int width, int height) {
            recyclerView.setMeasuredDimension(width, height);
        }

        public int getItemCount() {
            return recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getPaddingLeft() {
            return recyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return recyclerView.getPaddingRight();
        }

        public int getPaddingTop() {
            return recyclerView.getPaddingTop();
        }

        public int getPaddingBottom() {
            return recyclerView.getPaddingBottom();
        }

        public void calculateItemDecorationsForChild(View child, Rect outRect) {
            // Always gives zero insets, where AndroidX adds the offsets of the item decorations.
            outRect.set(0, 0, 0, 0);
        }

        public View findViewByPosition(int position) {
            return recyclerView.getChildAt(position);
        }

        public void scrollToPosition(int position) {
            View child = findViewByPosition(position);
            if (child != null) {
                recyclerView.scrollIntoView(child);
            }
        }
    }

    private final Recycler recycler = new Recycler();
    private final State state = new State();
    private Adapter adapter;
    private LayoutManager layout;
    private int touch;
    private boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Unlike AndroidX, which creates and binds only the items that fit on screen, this creates
        // and binds every item at once when the adapter is set.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(recycler.getViewForPosition(i));
        }
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * The animator is ignored, so item changes never animate, unlike AndroidX.
     */
    public void setItemAnimator(DefaultItemAnimator itemAnimator) {
    }

    void defaultOnMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            defaultOnMeasure(widthSpec, heightSpec);
        } else {
            layout.onMeasure(recycler, state, widthSpec, heightSpec);
        }
        boolean horizontal = horizontal();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                horizontal ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                horizontal ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), childWidthSpec, 0, childHeightSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            if (horizontal()) {
                x = child.getRight() + lp.rightMargin;
            } else {
                y = child.getBottom() + lp.bottomMargin;
            }
        }
        scrollToOffset(offset());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touch = along(e);
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(along(e) - touch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A drag scrolls by exactly the finger's travel, and scrolling stops when the finger
            // lifts, with no fling as in AndroidX.
            scrollToOffset(offset() + touch - along(e));
        }
        touch = along(e);
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    private boolean horizontal() {
        return layout != null && layout.horizontal();
    }

    private int along(MotionEvent e) {
        return (int) (horizontal() ? e.getX() : e.getY());
    }

    private int offset() {
        return horizontal() ? getScrollX() : getScrollY();
    }

    private int start(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return horizontal() ? child.getLeft() - lp.leftMargin : child.getTop() - lp.topMargin;
    }

    private int end(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return horizontal() ? child.getRight() + lp.rightMargin : child.getBottom() + lp.bottomMargin;
    }

    // The visible stretch along the axis, in content coordinates: {first, last}.
    private int[] window() {
        int first = offset() + (horizontal() ? getPaddingLeft() : getPaddingTop());
        int last = offset() + (horizontal() ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom());
        return new int[] {first, last};
    }

    boolean fullyVisible(View child) {
        int[] window = window();
        return start(child) >= window[0] && end(child) <= window[1];
    }

    void scrollIntoView(View child) {
        int[] window = window();
        if (start(child) < window[0]) {
            scrollToOffset(offset() + start(child) - window[0]);
        } else if (end(child) > window[1]) {
            scrollToOffset(offset() + end(child) - window[1]);
        }
    }

    private void scrollToOffset(int offset) {
        int max = 0;
        if (getChildCount() > 0) {
            max = end(getChildAt(getChildCount() - 1)) - window()[1] + offset();
        }
        offset = Math.max(0, Math.min(offset, max));
        if (horizontal()) {
            scrollTo(offset, 0);
        } else {
            scrollTo(0, offset);
        }
    }
}
