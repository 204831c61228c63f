package game;

import engine.GameContext;

/**
 * A computer player: its context and its level string.
 */
public abstract class AiPlayer {
    public final GameContext context;
    public final String level;

    public AiPlayer(GameContext context, String level) {
        this.context = context;
        this.level = level;
    }
}
