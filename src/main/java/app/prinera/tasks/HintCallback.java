/*
 * Turns a card selection into a play, first checking it against the pending suggestion when
 * hintShown is set. A selection can match only a claim, play-card or pass suggestion whose hint
 * cards equal it. A match, or an earlier when-different hint, plays the card for the active
 * player; a mismatch shows the hint again and refreshes the hand. Without hintShown, the card is
 * played for the playerIndex given at construction.
 */
package app.prinera.tasks;

import bridge.game.CardSelection;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PassMove;
import com.briteren.cards.game.move.PlayerMove;

public final class HintCallback implements GameController {

    public final CardGameFragment owner;
    public final boolean hintShown;
    public final int playerIndex;

    public HintCallback(CardGameFragment cgf, boolean hintShown, int playerIndex) {
        owner = cgf;
        this.hintShown = hintShown;
        this.playerIndex = playerIndex;
    }

    @Override
    public final void onSelect(CardSelection hand) {
        if (this.hintShown) {
            int playerIndex = owner.gameState.activePlayer;
            CardGameFragment.LOG.debug("player cards {}, hint {}, whenDifferentHintShown {}",
                    hand,
                    owner.pendingSuggestion,
                    owner.whenDifferentHintShown);

            boolean matches;
            // pendingSuggestion must be set here, because a null one fails at move.isPlayCard().
            Move move = owner.pendingSuggestion;
            boolean isClaim = move instanceof PlayerMove && ((PlayerMove) move).type == ClaimType.claim;
            if (!isClaim && !move.isPlayCard() && !(move instanceof PassMove)) {
                matches = false;
            } else {
                CardSelection selection = new CardSelection(owner.getHintCards(move));
                matches = owner.isSameSelection(move.playerIndex, hand, selection);
            }
            if (matches || owner.whenDifferentHintShown) {
                PlayerMove playerMove = new PlayerMove(playerIndex, owner.gameState.phase, hand.getCard());
                owner.makeMove(playerMove);
            } else {
                owner.showHint(owner.pendingSuggestion);
                owner.refreshHand(false);
            }
        } else {
            PlayerMove playerMove = new PlayerMove(playerIndex, owner.gameState.phase, hand.getCard());
            owner.makeMove(playerMove);
        }
    }
}
