package state;

import game.GameState;

/**
 * The state of a finished game, for the achievement checks.
 */
public final class GameStateHolder {
    public final GameState game;

    public GameStateHolder(GameState game) {
        this.game = game;
    }
}
