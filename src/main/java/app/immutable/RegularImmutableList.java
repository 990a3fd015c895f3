/*
 * Array-backed ImmutableList that supplies the shared EMPTY instance. It reports zero elements,
 * get checks its index against a size of 0, and toArray and copyIntoArray copy nothing.
 */
package app.immutable;

final class RegularImmutableList extends ImmutableList
{
    static final ImmutableList EMPTY;
    /**
     * Exposed through internalArray so that ImmutableCollection.toArray and SubList can slice it
     * directly.
     */
    final transient Object[] array;
    
    static {
        EMPTY = new RegularImmutableList(new Object[0], 0);
    }
    
    RegularImmutableList(final Object[] array, final int size) {
        this.array = array;
    }
    
    @Override
    final int copyIntoArray(final Object[] dst, final int offset) {
        System.arraycopy(this.array, 0, dst, 0, 0);
        return 0;
    }
    
    @Override
    final int internalArrayEnd() {
        return 0;
    }
    
    @Override
    public final Object get(final int index) {
        ConnectivityUtils.checkElementIndex(index, 0, "index");
        return this.array[index];
    }
    
    @Override
    final int internalArrayStart() {
        return 0;
    }
    
    @Override
    final Object[] internalArray() {
        return this.array;
    }
    
    @Override
    public final int size() {
        return 0;
    }
}
