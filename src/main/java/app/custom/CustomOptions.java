package app.custom;

import app.ai.GameSettings;

import com.google.gson.Gson;

import custom.CustomOptionsStore;
import custom.StoredCustomEntry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The saved custom rules by id. version is the version of the stored form; a store read from an
 * older form is written back. toString is the JSON stored under "customOptions".
 */
public final class CustomOptions {

    public static final int VERSION = 2;

    public final Map<Integer, CustomGameEntry> entries = new LinkedHashMap<>();
    public final int version;

    public CustomOptions() {
        this(VERSION);
    }

    public CustomOptions(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        CustomOptionsStore store = new CustomOptionsStore();
        for (CustomGameEntry entry : entries.values()) {
            StoredCustomEntry stored = new StoredCustomEntry();
            stored.id = entry.id;
            stored.name = entry.name;
            stored.optionsJson = ((GameSettings) entry.settings).toConfigString();
            stored.deletable = entry.enabled;
            store.entries.put(entry.id, stored);
        }
        return new Gson().toJson(store);
    }
}
