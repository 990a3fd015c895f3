/*
 * Reports whether an Integer array holds a value; == unboxes each element, so values are compared,
 * not object identity.
 */
package util;

public abstract class ArrayUtils {

    public static boolean contains(Integer[] array, int value) {
        for (Integer item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }
}
