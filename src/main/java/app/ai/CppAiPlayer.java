package app.ai;

import game.AiPlayer;

public final class CppAiPlayer extends AiPlayer {

    /**
     * Each AI player gets its own new context. The level is passed to AiPlayer unchanged.
     */
    public CppAiPlayer(String level) {
        super(new CppGameContext(), level);
    }
}
