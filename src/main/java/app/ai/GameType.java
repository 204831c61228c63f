package app.ai;

import game.CustomGameType;
import java.util.Arrays;
import java.util.List;

/**
 * Represents the type of game being played.
 * <p>
 * Supports standard card game variants and allows for custom configurations.
 */
public enum GameType implements CustomGameType {

    OH_HELL,

    ROMANIAN_WHIST,

    LA_PODRIDA,

    /**
     * Custom variant 1
     */
    CUSTOM,

    /**
     * Custom variant 2
     */
    CUSTOM_1,

    /**
     * Custom variant 3
     */
    CUSTOM_2;


    @Override
    public List<CustomGameType> getCustomGameTypes() {

        // Lists only the three custom variants, never the fixed game types.
        return Arrays.asList(new CustomGameType[]{CUSTOM, CUSTOM_1, CUSTOM_2});
    }

    /**
     * Returns a short string code for this game type.
     *
     * @return short string code
     */
    public String toCodeString() {

        // Codes number the custom variants from one, so CUSTOM_1 gives "c2". A constant added
        // without a case here reaches default and throws.
        switch (this) {
            case OH_HELL:
                return "s";
            case ROMANIAN_WHIST:
                return "rw";
            case LA_PODRIDA:
                return "lp";
            case CUSTOM:
                return "c1";
            case CUSTOM_1:
                return "c2";
            case CUSTOM_2:
                return "c3";
            default:
                throw new IllegalStateException();
        }
    }
}
