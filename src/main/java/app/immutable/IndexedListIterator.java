/*
 * Bidirectional read-only iterator driven by an integer cursor over a fixed size, with subclasses
 * supplying only element lookup by index.
 */
package app.immutable;

import java.util.NoSuchElementException;

abstract class IndexedListIterator extends UnmodifiableListIterator
{
    /**
     * Cursor between elements, ranging over 0..size: next() reads index position and previous()
     * reads position - 1.
     */
    private int position;
    private final int size;
    
    protected IndexedListIterator(final int size, int position) {
        ConnectivityUtils.checkPositionIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }
    
    protected abstract Object get(final int index);
    
    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }
    
    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }
    
    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads, then advances. For example, size 3 at position 2 returns get(2) and leaves
        // position 3, where hasNext is false.
        return this.get(this.position++);
    }
    
    @Override
    public final int nextIndex() {
        return this.position;
    }
    
    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first, then reads, so previous() right after next() returns the same element.
        return this.get(--this.position);
    }
    
    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
