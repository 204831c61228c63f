package custom;

/**
 * One stored custom rule set: its rules as a config string.
 */
public final class StoredCustomEntry {
    public int id;
    public String name;
    public String optionsJson;
    public boolean deletable;
}
