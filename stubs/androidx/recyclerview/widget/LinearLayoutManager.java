// Stand-in for AndroidX LinearLayoutManager: lays a RecyclerView's items out in a row or a column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    private final int orientation;

    /**
     * reverseLayout is ignored here, unlike AndroidX, which lays items out in reverse.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    boolean horizontal() {
        return orientation == HORIZONTAL;
    }

    public int findFirstCompletelyVisibleItemPosition() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (recyclerView.fullyVisible(recyclerView.getChildAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public int findLastCompletelyVisibleItemPosition() {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            if (recyclerView.fullyVisible(recyclerView.getChildAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
