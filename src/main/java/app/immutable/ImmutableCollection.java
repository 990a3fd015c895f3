/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and toArray
 * is built on three hooks that subclasses supply. A subclass may expose a backing array through
 * internalArray, with start and end bounds, so toArray can copy that slice in one step. Otherwise
 * copyIntoArray writes the elements into a caller-supplied array.
 */
package app.immutable;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable
{
    /**
     * Zero-length seed for toArray(). A nonempty collection gets a new array, and an empty one
     * gets this shared array back, which has no slots to change.
     */
    private static final Object[] emptyArray;
    
    static {
        emptyArray = new Object[0];
    }
    
    abstract int internalArrayStart();
    
    abstract int internalArrayEnd();
    
    @Override
    public final Object[] toArray() {
        return this.toArray(ImmutableCollection.emptyArray);
    }
    
    @Override
    public final Object[] toArray(Object[] array) {
        // Calling getClass() makes a null array fail with NullPointerException before any work is
        // done.
        array.getClass();
        final int size = this.size();
        final int length = array.length;
        // When the array is too small, a backing array's start..end slice is copied straight into
        // a new array of the caller's runtime type. Without a backing array, a new array of that
        // component type and of length size() is allocated and filled below.
        if (length < size) {
            final Object[] internalArray = this.internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, this.internalArrayStart(), this.internalArrayEnd(), array.getClass());
            }
            array = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
        }
        else if (length > size) {
            // When the array is larger than needed, the slot just past the last element is set to
            // null, as the Collection.toArray contract asks. For example, size 3 into length 5
            // leaves index 3 null and index 4 untouched.
            array[size] = null;
        }
        this.copyIntoArray(array, 0);
        return array;
    }
    
    ImmutableCollection() {
    }
    
    @Override
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
    
    abstract int copyIntoArray(final Object[] dst, final int offset);
    
    abstract Object[] internalArray();
    
    @Override
    public final boolean remove(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
}
