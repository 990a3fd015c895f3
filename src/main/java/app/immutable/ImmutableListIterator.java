/*
 * Iterator over an ImmutableList that takes the list's size when created and fetches each element
 * through the list's get.
 */
package app.immutable;

final class ImmutableListIterator extends IndexedListIterator
{
    private final ImmutableList list;
    
    ImmutableListIterator(final ImmutableList list, final int position) {
        super(list.size(), position);
        this.list = list;
    }
    
    @Override
    protected final Object get(final int index) {
        return this.list.get(index);
    }
}
