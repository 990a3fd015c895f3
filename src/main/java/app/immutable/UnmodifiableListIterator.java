/*
 * Adds to the read-only iterator base the ListIterator writes add and set, both of which throw
 * UnsupportedOperationException, so subclasses only implement navigation.
 */
package app.immutable;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator
{
    protected UnmodifiableListIterator() {
    }
    
    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException();
    }
}
