/*
 * Checks ImmutableList against the java.util List contract through a minimal array-backed
 * subclass: the empty list, sublist views and their bounds, element-wise equality and hashing, and
 * two-way list iterators that refuse changes. It also pins LenientFormatter's output for extra,
 * missing and null arguments and for a toString that throws. Being in app.immutable lets the
 * subclass override the package-private internal hooks.
 */
package app.immutable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ImmutableListTest {

    /** The smallest list over an array, as a caller of this package would write one. */
    static final class ArrayImmutableList extends ImmutableList {
        /**
         * Keeps the varargs array itself; get bounds-checks against its length, and the internal
         * hooks present all of it as the backing region.
         */
        final Object[] items;

        ArrayImmutableList(Object... items) {
            this.items = items;
        }

        @Override
        public Object get(int index) {
            ConnectivityUtils.checkElementIndex(index, items.length, "index");
            return items[index];
        }

        @Override
        public int size() {
            return items.length;
        }

        @Override
        int internalArrayStart() {
            return 0;
        }

        @Override
        int internalArrayEnd() {
            return items.length;
        }

        @Override
        Object[] internalArray() {
            return items;
        }
    }

    @Test
    public void ofIsTheEmptyList() {
        ImmutableList empty = ImmutableList.of();
        assertEquals(0, empty.size());
        assertEquals(new ArrayList<>(), empty);
        // The List contract starts the hash at 1, so an empty list hashes to 1.
        assertEquals(1, empty.hashCode());
        assertFalse(empty.iterator().hasNext());
        assertThrows(NoSuchElementException.class, () -> empty.iterator().next());
        // listIterator accepts a position up to size, so 1 is out of range on an empty list.
        assertThrows(IndexOutOfBoundsException.class, () -> empty.listIterator(1));
        assertThrows(IndexOutOfBoundsException.class, () -> empty.get(0));
    }

    @Test
    public void subListsShareTheirListAndCheckTheirBounds() {
        ImmutableList letters = new ArrayImmutableList("a", "b", "c", "d", "e");
        assertSame(letters, letters.subList(0, 5));
        // A full-range sublist is the list itself, and an empty range is the very instance of()
        // returns.
        assertSame(ImmutableList.of(), letters.subList(2, 2));
        ImmutableList middle = letters.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), middle);
        // Sublist indices are relative: 1..3 of b, c, d gives c, d.
        assertEquals(Arrays.asList("c", "d"), middle.subList(1, 3));
        assertEquals(Arrays.asList("b", "c", "d"), Arrays.asList(middle.toArray()));
        // Bounds follow the sublist's size 3, even though the backing array holds e at that spot.
        assertThrows(IndexOutOfBoundsException.class, () -> middle.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> letters.subList(-1, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> middle.subList(0, 4));
    }

    @Test
    public void equalsAndHashCodeFollowTheListContract() {
        // Null elements are allowed and compare equal to null in any List implementation.
        ImmutableList list = new ArrayImmutableList("a", null, "c");
        List<String> same = Arrays.asList("a", null, "c");
        assertEquals(list, same);
        assertEquals(list, new LinkedList<>(same));
        assertNotEquals(list, new LinkedList<>(Arrays.asList("a", null, "d")));
        assertNotEquals(list, Arrays.asList("a", null));
        ImmutableList words = new ArrayImmutableList("a", "b");
        // Matches Arrays.asList's hash, 31 * (31 * 1 + hash of a) + hash of b.
        assertEquals(Arrays.asList("a", "b").hashCode(), words.hashCode());
        assertEquals(1, words.indexOf("b"));
        assertEquals(-1, words.indexOf(null));
        assertThrows(UnsupportedOperationException.class, () -> words.add("c"));
    }

    @Test
    public void iteratorsWalkBothWaysAndRefuseChanges() {
        // The iterator starts between a and b, so previousIndex is 0 and next yields b.
        ListIterator it = new ArrayImmutableList("a", "b").listIterator(1);
        assertEquals(0, it.previousIndex());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // previous walks back over b, then a, and throws at the front.
        assertEquals("b", it.previous());
        assertEquals("a", it.previous());
        assertThrows(NoSuchElementException.class, it::previous);
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
    }

    @Test
    public void lenientFormatFillsWhatItCanAndKeepsTheRest() {
        assertEquals("a 1 and b", LenientFormatter.format("a %s and %s", 1, "b"));
        // Arguments without a placeholder are appended in square brackets, a null among them
        // printed as null.
        assertEquals("a 1 [2, null]", LenientFormatter.format("a %s", 1, 2, null));
        assertEquals("a %s and %s", LenientFormatter.format("a %s and %s"));
        // The cast passes one null argument rather than a null varargs array.
        assertEquals("x null", LenientFormatter.format("x %s", (Object) null));
        Object broken = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        String text = LenientFormatter.format("%s", broken);
        // A toString that throws is replaced by the class name, @, the hex identity hash and the
        // exception's class name, all in angle brackets.
        assertEquals("<" + broken.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(broken))
                + " threw java.lang.IllegalStateException>", text);
    }
}
