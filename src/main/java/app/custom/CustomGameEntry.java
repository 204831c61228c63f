package app.custom;

import app.ai.GameSettings;
import app.model.BidModel;

/**
 * A custom rule set of the game-type list: enabled once it holds rules, so that it is listed.
 */
public final class CustomGameEntry {
    public final int id;
    public final String name;
    public final BidModel settings;
    public final boolean enabled;

    public CustomGameEntry(int id, String name, GameSettings settings, boolean enabled) {
        this.id = id;
        this.name = name;
        this.settings = settings;
        this.enabled = enabled;
    }
}
