/*
 * Window over another ImmutableList, set by an offset and a length, with no copying. Every get is
 * shifted by offset, and the backing-array bounds are the parent's start plus offset. Nested
 * subList calls go back to the parent with shifted indexes, so views do not stack.
 */
package app.immutable;

final class SubList extends ImmutableList
{
    final transient int length;
    final ImmutableList list;
    final transient int offset;
    
    SubList(final ImmutableList list, final int offset, final int length) {
        super();
        this.list = list;
        this.offset = offset;
        this.length = length;
    }
    
    @Override
    final int internalArrayEnd() {
        return this.list.internalArrayStart() + this.offset + this.length;
    }
    
    @Override
    public final Object get(final int index) {
        // The index is checked against this view's length, then shifted into the parent; for
        // example, with offset 2, get(1) reads parent index 3.
        ConnectivityUtils.checkElementIndex(index, this.length, "index");
        return this.list.get(index + this.offset);
    }
    
    @Override
    final int internalArrayStart() {
        return this.list.internalArrayStart() + this.offset;
    }
    
    @Override
    final Object[] internalArray() {
        return this.list.internalArray();
    }
    
    @Override
    public final ImmutableList subList(final int fromIndex, final int toIndex) {
        ConnectivityUtils.checkPositionIndexes(fromIndex, toIndex, this.length);
        final ImmutableList list = this.list;
        final int offset = this.offset;
        // For example, with offset 2 and length 4, subList(1, 3) becomes list.subList(3, 5).
        return list.subList(fromIndex + offset, toIndex + offset);
    }
    
    @Override
    public final int size() {
        return this.length;
    }
}
