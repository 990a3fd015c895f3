/*
 * Read-only random-access list whose searching, equality, hashing, copying and iteration all walk
 * indexes through size() and get(int), so subclasses supply only those two plus the array hooks of
 * the base collection. Iterators are ImmutableListIterator instances that read back through get.
 * subList returns this list, the shared empty list or a SubList view over it.
 */
package app.immutable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess
{
    /**
     * One iterator shared by every empty list. With size 0, hasNext and hasPrevious are both
     * false, so its position can never move and one instance can serve all callers.
     */
    private static final UnmodifiableListIterator emptyIterator;
    
    static {
        emptyIterator = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);
    }
    
    ImmutableList() {
    }
    
    public static ImmutableList of() {
        return RegularImmutableList.EMPTY;
    }
    
    @Override
    public final void add(final int index, final Object element) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean addAll(final int index, final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean contains(final Object o) {
        return this.indexOf(o) >= 0;
    }
    
    @Override
    int copyIntoArray(final Object[] dst, final int offset) {
        // Fills dst by index through get and returns the number of elements written; dst must hold
        // at least size() slots.
        final int size = this.size();
        for (int j = 0; j < size; ++j) {
            dst[j] = this.get(j);
        }
        return size;
    }
    
    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (o == this) {
            return true;
        }
        if (o instanceof List) {
            final List list = (List)o;
            // Lists of different sizes are never equal, so the element walk runs only on a size
            // match.
            final int size = this.size();
            if (size == list.size()) {
                // Random-access lists are compared by index; other lists are walked with paired
                // iterators.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; ++i) {
                        if (!Objects.equal(this.get(i), list.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                final Iterator iterator = this.iterator();
                final Iterator otherIterator = list.iterator();
                while (iterator.hasNext()) {
                    if (!otherIterator.hasNext() || !Objects.equal(iterator.next(), otherIterator.next())) {
                        return false;
                    }
                }
                if (otherIterator.hasNext()) {
                    b = false;
                }
                return b;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Same formula as List.hashCode: start at 1 and fold in each element's hash with factor
        // 31. For example, element hashes 2 then 3 give (1*31+2)*31+3 = 1026.
        int hashCode = 1;
        for (int size = this.size(), i = 0; i < size; ++i) {
            hashCode = hashCode * 31 + this.get(i).hashCode();
        }
        return hashCode;
    }
    
    @Override
    public final int indexOf(final Object o) {
        // A null probe never matches, so indexOf and lastIndexOf return -1 for it without
        // scanning.
        if (o == null) {
            return -1;
        }
        for (int size = this.size(), i = 0; i < size; ++i) {
            if (o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }
    
    @Override
    public final int lastIndexOf(final Object o) {
        if (o == null) {
            return -1;
        }
        // Scans from the end so that the highest matching index is returned.
        for (int i = this.size() - 1; i >= 0; --i) {
            if (o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }
    
    @Override
    public final UnmodifiableListIterator listIterator(final int index) {
        ConnectivityUtils.checkPositionIndex(index, this.size(), "index");
        // Empty lists hand out the shared emptyIterator instead of allocating one.
        if (this.isEmpty()) {
            return ImmutableList.emptyIterator;
        }
        return new ImmutableListIterator(this, index);
    }
    
    @Override
    public final Object remove(final int index) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final Object set(final int index, final Object element) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public ImmutableList subList(final int fromIndex, final int toIndex) {
        ConnectivityUtils.checkPositionIndexes(fromIndex, toIndex, this.size());
        // A range covering the whole list returns this, and an empty range returns the shared
        // EMPTY. Otherwise the result is a SubList view; for example, subList(1, 4) on a 5-element
        // list gives offset 1 and length 3.
        final int length = toIndex - fromIndex;
        if (length == this.size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubList(this, fromIndex, length);
    }
}
