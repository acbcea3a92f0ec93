/*
 * Splits comma-separated configuration text into Integer arrays or string lists, trimming each
 * part, and also draws random ints in a range.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Reads the comma-separated lists of the layout configuration. */
public final class LayoutConfigParser {

    public static Integer[] parseIntegers(String text) {
        if (text == null) {
            return null;
        }
        // A null text gives null. Trailing empty parts are dropped, so "1, 2," gives [1, 2], but
        // an empty text gives one empty part, which Integer.valueOf rejects.
        String[] parts = text.split(",");
        Integer[] values = new Integer[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.valueOf(parts[i].trim());
        }
        return values;
    }

    public static List<String> parseStrings(String text) {
        if (text == null) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (String part : text.split(",")) {
            values.add(part.trim());
        }
        return values;
    }

    /** A random int from min (inclusive) to max (exclusive). */
    public static int randomInt(int min, int max) {
        // max must be greater than min; (3, 7) returns 3 to 6, and min equal to max makes nextInt
        // throw.
        return min + new Random().nextInt(max - min);
    }
}
