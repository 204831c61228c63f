/*
 * Static helpers for fixed-position text: hasCharAt tests one character and gives false past the
 * end, and parseDigits reads a decimal run.
 */
package util.time;

import java.util.TimeZone;

public abstract class DateParseUtils {

    public static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");

    public static boolean hasCharAt(String str, int index, char c) {
        return index < str.length() && str.charAt(index) == c;
    }

    /**
     * Parses the decimal digits between startIdx (inclusive) and endIdx (exclusive).
     */
    public static int parseDigits(String str, int startIdx, int endIdx) {
        if (startIdx < 0 || endIdx > str.length() || startIdx > endIdx) {
            throw new NumberFormatException(str);
        }

        int result = 0;
        int i = startIdx;
        if (startIdx < endIdx) {
            int digit = Character.digit(str.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + str.substring(startIdx, endIdx));
            }
            // Digits accumulate as a negative number that is negated at the end, so "2024" gives
            // -2, -20, -202, -2024, then 2024. An empty range returns 0, and Character.digit also
            // accepts non-ASCII decimal digits.
            result = -digit;
        }
        while (i < endIdx) {
            int digit = Character.digit(str.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + str.substring(startIdx, endIdx));
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }
}
