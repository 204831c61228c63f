package com.google.android.gms.internal.ads;

import app.ai.GameSettings;
import app.custom.CustomGameEntry;

import com.google.gson.Gson;

import custom.CustomOptionsStore;
import custom.StoredCustomEntry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The saved custom rules by id (the app's own class, though its package says otherwise). w is the
 * version of the stored form; a store read from an older form is written back. toString is the
 * JSON stored under "customOptions".
 */
public final class is {

    public static final int VERSION = 2;

    public final Map<Integer, CustomGameEntry> v = new LinkedHashMap<>();
    public final int w;

    public is() {
        this(VERSION);
    }

    public is(int w) {
        this.w = w;
    }

    @Override
    public String toString() {
        CustomOptionsStore store = new CustomOptionsStore();
        for (CustomGameEntry entry : v.values()) {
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
