/*
 * Builds a message by putting arguments in place of each "%s" in a template, and does not fail
 * when an argument's toString throws. Arguments are first turned into strings in place, then
 * dropped in order into the placeholders. Any left over are appended at the end in brackets.
 */
package app.immutable;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {
    public static String format(String format, Object... array) {
        // Overwrites each slot of the caller's array with its string form, so the array passed in
        // is changed; null becomes "null".
        for (int i = 0; i < array.length; i++) {
            Object o = array[i];
            String s;
            if (o == null) {
                s = "null";
            }
            else {
                try {
                    s = o.toString();
                }
                catch (Exception e) {
                    final String name = o.getClass().getName();
                    final String hexString = Integer.toHexString(System.identityHashCode(o));
                    final StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 1 + String.valueOf(hexString).length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    final String string = sb.toString();
                    final Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    final Level warning = Level.WARNING;
                    final String value = String.valueOf(string);
                    logger.logp(warning, "com.google.common.base.Strings", "lenientToString",
                            (value.length() != 0) ? "Exception during lenientFormat for ".concat(value)
                            : new String("Exception during lenientFormat for "), e);
                    final String exceptionName = e.getClass().getName();
                    final StringBuilder sb2 = new StringBuilder(String.valueOf(string).length() + 9 + String.valueOf(exceptionName).length());
                    sb2.append("<");
                    sb2.append(string);
                    sb2.append(" threw ");
                    sb2.append(exceptionName);
                    sb2.append(">");
                    s = sb2.toString();
                }
            }
            array[i] = s;
        }
        // Capacity guess: template length plus 16 characters per argument.
        final StringBuilder sb3 = new StringBuilder(format.length() + array.length * 16);
        int next = 0;
        int j;
        for (j = 0; j < array.length; ++j) {
            // Each argument takes the next "%s" after the previous one, and a missing placeholder
            // ends substitution early. For example, format("a%sb", 1, 2) gives "a1b [2]".
            final int index = format.indexOf("%s", next);
            if (index == -1) {
                break;
            }
            sb3.append(format, next, index);
            sb3.append(array[j]);
            next = index + 2;
        }
        // Appends the template text after the last used placeholder; any further "%s" with no
        // argument stays as literal text.
        sb3.append(format, next, format.length());
        // Arguments without a placeholder are appended in brackets
        if (j < array.length) {
            sb3.append(" [");
            sb3.append(array[j++]);
            while (j < array.length) {
                sb3.append(", ");
                sb3.append(array[j++]);
            }
            sb3.append(']');
        }
        return sb3.toString();
    }
}
