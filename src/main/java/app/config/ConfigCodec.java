package app.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Text forms of the values in a config or record string: booleans as "1" and "0", lists of
 * integers separated by commas.
 */
public final class ConfigCodec {

    public static boolean parseBoolean(String s) {
        return s.equals("1");
    }

    public static String formatBoolean(boolean b) {
        return b ? "1" : "0";
    }

    /** An empty text is null. */
    public static Integer parseInteger(String s) {
        return s.isEmpty() ? null : Integer.valueOf(s);
    }

    public static List<Integer> parseList(String s) {
        List<Integer> list = new ArrayList<>();
        for (String part : s.split(",")) {
            if (!part.isEmpty()) {
                list.add(Integer.valueOf(part));
            }
        }
        return list;
    }

    public static String formatList(List<Integer> list) {
        List<String> parts = new ArrayList<>();
        for (Integer i : list) {
            parts.add(Integer.toString(i));
        }
        return String.join(",", parts);
    }
}
