/*
 * Linear layout manager that sizes the RecyclerView to its content by measuring every item in
 * onMeasure. Along its orientation it adds up the item sizes, and across it uses the first item's
 * size, unless the parent gives an exact size.
 */
package ns.com.chick.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrappingRecyclerViewLayoutManager extends LinearLayoutManager {

    /**
     * Scratch array reused for every item, with the width at 0 and the height at 1.
     */
    private int[] childDimensions = new int[2];

    protected WrappingRecyclerViewLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] dimensions) {
        View child = recycler.getViewForPosition(position);
        if (child == null) {
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        child.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
        Rect decoratedRect = new Rect();
        // item decoration insets of the child
        calculateItemDecorationsForChild(child, decoratedRect);
        // The width adds only the horizontal margins, while the height also adds the top and
        // bottom decoration insets.
        dimensions[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        dimensions[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin + decoratedRect.bottom +
                decoratedRect.top;
        // Each measured view goes back to the recycler so that layout can reuse it.
        recycler.recycleView(child);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // Every item is created and measured on each pass, so the cost grows with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childDimensions);
            // Example: three horizontal items, each 100 wide and 50 tall, give a width of 300 and
            // a height of 50.
            if (getOrientation() == HORIZONTAL) {
                width += childDimensions[0];
                if (i == 0) {
                    height = childDimensions[1];
                }
            } else {
                height += childDimensions[1];
                if (i == 0) {
                    width = childDimensions[0];
                }
            }
        }
        // An EXACTLY spec keeps the parent's size; AT_MOST and UNSPECIFIED use the summed content
        // size.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            widthSize = width;
        }

        if (heightMode != View.MeasureSpec.EXACTLY) {
            heightSize = height;
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
