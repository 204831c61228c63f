package app.rules;

import android.os.Bundle;

/**
 * The rules of a game as analytics parameters: each option under its key, an enum by its ordinal.
 */
public final class RuleOptions {

    public final Bundle bundle = new Bundle();

    public void putInt(String key, Enum value) {
        bundle.putInt(key, value.ordinal());
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }
}
