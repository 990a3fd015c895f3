// Stand-in for AndroidX RecyclerView's default item animator: the list does not animate its items.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
