/*
 * Validates list indices, each failure an IndexOutOfBoundsException with a LenientFormatter
 * message: element indices lie in 0..size-1, position indices in 0..size, and a start/end pair
 * also needs start not past end.
 */
package app.immutable;

/**
 * Index checks for the immutable lists. Each failure throws IndexOutOfBoundsException.
 */
public abstract class ConnectivityUtils {

    public static void checkElementIndex(int index, int size, String desc) {
        if (index < 0) {
            throw new IndexOutOfBoundsException(LenientFormatter.format("%s (%s) must not be negative", desc, index));
        }
        if (index >= size) {
            throw new IndexOutOfBoundsException(LenientFormatter.format("%s (%s) must be less than size (%s)", desc, index, size));
        }
    }

    /**
     * Position indices may equal size, one past the last element; with size 3, index 3 passes and
     * 4 fails.
     */
    public static void checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, desc));
        }
    }

    /**
     * Checks run start, then end, then order, so subList(-1, 2) reports the start index and (3, 1)
     * on size 5 reports the order.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(start, size, "start index"));
        }
        if (end < 0 || end > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(end, size, "end index"));
        }
        if (end < start) {
            throw new IndexOutOfBoundsException(LenientFormatter.format("end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    private static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return LenientFormatter.format("%s (%s) must not be negative", desc, index);
        }
        return LenientFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }
}
