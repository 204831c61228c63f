package engine;

import game.GameState;

/**
 * What a seat is shown when it is its turn to answer.
 */
public final class TurnInfo {
    public final GameState state;

    public TurnInfo(GameState state) {
        this.state = state;
    }
}
