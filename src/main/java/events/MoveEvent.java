/*
 * Carries a single Move on the engine's bus, fixed at construction.
 */
package events;

import com.briteren.cards.game.move.Move;

public final class MoveEvent extends GameEvent {
    public final Move move;

    public MoveEvent(Move move) {
        this.move = move;
    }
}
