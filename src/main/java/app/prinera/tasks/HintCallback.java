package app.prinera.tasks;

import java.util.List;

import bridge.game.CardSelection;
import bridge.game.SortOrder;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PassMove;
import com.briteren.cards.game.move.PlayerMove;

/**
 * With hintShown set, a selection differing from the hint is refused once and the hint shown
 * again. It is played only if it matches or whenDifferentHintShown is set.
 */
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
            // This branch uses the current player, not the stored playerIndex.
            int playerIndex = owner.gameState.activePlayer;
            Object[] objectArray = new Object[]{
                    hand,
                    owner.pendingSuggestion,
                    owner.whenDifferentHintShown
            };
            CardGameFragment.LOG.debug("player cards {}, hint {}, whenDifferentHintShown {}", objectArray);

            boolean matches;
            Move move = owner.pendingSuggestion;
            boolean isClaim = move instanceof PlayerMove && ((PlayerMove) move).type == ClaimType.claim;
            // Only claims, card plays and passes carry cards to compare, so other hints never
            // match.
            if (!isClaim && !move.isPlayCard() && !(move instanceof PassMove)) {
                matches = false;
            } else {
                List cardList = owner.getHintCards(move);
                SortOrder sortOrder = SortOrder.DEFAULT;
                CardSelection selection = new CardSelection(cardList);
                matches = owner.isSameSelection(move.playerIndex, hand, selection);
            }
            if (matches || owner.whenDifferentHintShown) {
                PlayerMove playerMove = new PlayerMove(playerIndex, owner.gameState.phase, hand.getCard());
                owner.makeMove(playerMove);
            } else {
                Move hint = owner.pendingSuggestion;
                owner.showHint(hint);
                owner.refreshHand(false);
            }
        } else {
            // Without a hint, the stored playerIndex is used.
            PlayerMove playerMove = new PlayerMove(playerIndex, owner.gameState.phase, hand.getCard());
            owner.makeMove(playerMove);
        }
    }
}
