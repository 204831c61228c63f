package app.ai;

import game.AiPlayer;

public final class CppAiPlayer extends AiPlayer {

    /**
     * Each AI player gets its own new context. s is passed to AiPlayer unchanged.
     */
    public CppAiPlayer(String s) {
        super(new CppGameContext(), s);
    }
}
