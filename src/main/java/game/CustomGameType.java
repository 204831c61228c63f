package game;

import app.ai.GameType;

import java.util.List;

/**
 * A game type that may stand for saved custom rules.
 */
public interface CustomGameType {

    List<CustomGameType> getCustomGameTypes();

    static boolean isCustom(GameType type) {
        return type.getCustomGameTypes().contains(type);
    }

    /** Only the working custom type takes the current rules when they are saved. */
    static boolean isSaveable(GameType type) {
        return type == GameType.CUSTOM;
    }

    static CustomGameType forIndex(GameType variant, int index) {
        return variant.getCustomGameTypes().get(index);
    }
}
