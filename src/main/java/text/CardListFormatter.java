package text;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a list of cards or bids as one field: items separated by commas, "-" for none.
 */
public final class CardListFormatter {
    public static String format(List list) {
        List<String> parts = new ArrayList<>();
        for (Object item : list) {
            parts.add(item == null ? "-" : item.toString());
        }
        return String.join(",", parts);
    }
}
