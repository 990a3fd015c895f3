/*
 * Iterator base whose remove() always throws UnsupportedOperationException, leaving hasNext and
 * next to subclasses.
 */
package app.immutable;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator
{
    protected UnmodifiableIterator() {
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
