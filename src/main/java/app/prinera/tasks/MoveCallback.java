/*
 * Turns a selected set of cards into a move for the owner's player in the current phase and makes
 * it. Kind 1 always builds a PassMove. Every other kind builds a PassMove during
 * bidBidExchangeCards and a KittyMove in any other phase.
 */
package app.prinera.tasks;

import bridge.game.CardSelection;
import com.briteren.cards.game.move.KittyMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PassMove;
import game.BidPhase;

public final class MoveCallback implements GameController {
    public final int kind;
    public final CardGameFragment owner;

    public MoveCallback(CardGameFragment cgf, int kind) {
        this.kind = kind;
        this.owner = cgf;
    }

    @Override
    public final void onSelect(CardSelection hand) {
        switch (kind) {
            default: {
                Move move;
                // The phase is read when the selection arrives, not when the callback is created.
                if (owner.gameState.phase == BidPhase.bidBidExchangeCards) {
                    int playerIndex = owner.getPlayerIndex();
                    move = new PassMove(playerIndex, owner.gameState.phase, hand);
                } else {
                    int playerIndex = owner.getPlayerIndex();
                    move = new KittyMove(playerIndex, owner.gameState.phase, hand);
                }
                owner.makeMove(move);
                break;
            }
            case 1: {
                owner.makeMove(new PassMove(owner.getPlayerIndex(), owner.gameState.phase, hand));
                break;
            }
        }
    }
}
