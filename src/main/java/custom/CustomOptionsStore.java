package custom;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored form of the custom rules: entries by id.
 */
public final class CustomOptionsStore {
    public Map<Integer, StoredCustomEntry> entries = new LinkedHashMap<>();
}
