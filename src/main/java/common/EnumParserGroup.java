/*
 * Turns a stored name back into its enum constant, with kind picking the enum: 26, 27 and 28 give
 * PlayInputMode, BackgroundMode and FilterMode, and any other kind gives TrumpLocationType.
 */
package common;

import app.ui2.BackgroundMode;
import app.ui2.EnumValueParser;
import app.ui2.FilterMode;
import app.ui2.PlayInputMode;

import sorting.TrumpLocationType;

/**
 * Parses the stored names of a second group of setting enums, picked by kind.
 */
public final class EnumParserGroup implements EnumValueParser {

    public final int kind;

    public EnumParserGroup(int kind) {
        this.kind = kind;
    }

    @Override
    public Enum parse(String text) {
        // valueOf throws IllegalArgumentException when text names no constant of the chosen enum,
        // and NullPointerException when text is null.
        switch (kind) {
            case 26:
                return PlayInputMode.valueOf(text);
            case 27:
                return BackgroundMode.valueOf(text);
            case 28:
                return FilterMode.valueOf(text);
            default:
                return TrumpLocationType.valueOf(text);
        }
    }
}
