/*
 * One move type covers a card play as well as the claim and trump actions. card is set only for
 * playCard, and numTricks matters only for a claim; otherwise it is 0.
 */
package com.briteren.cards.game.move;

import game.BidPhase;

import bridge.game.Card;

public final class PlayerMove extends Move {
    public final Card card;
    public final ClaimType type;
    public final int numTricks;

    public PlayerMove(int playerIndex, BidPhase phase,Card card) {
        super(playerIndex, phase);
        this.card = card;
        this.type = ClaimType.playCard;
        this.numTricks = 0;
    }

    /**
     * Used for claims, where numTricks is the number of tricks claimed.
     */
    public PlayerMove(int playerIndex, BidPhase phase, ClaimType type, int numTricks) {
        super(playerIndex, phase);
        this.card = null;
        this.type = type;
        this.numTricks = numTricks;
    }

    public PlayerMove(int playerIndex, BidPhase phase, ClaimType type) {
        super(playerIndex, phase);
        this.card = null;
        this.type = type;
        this.numTricks = 0;
    }

    @Override
    public final String toString() {
        // Each type has its own sub-tag, matching the cases in Move.fromString; a claim of 3
        // tricks by seat 2 becomes "pm:2:c:3".
        switch (type) {
            case playCard:
                return "pm:" + playerIndex + ":pc:" + card.toString();
            case claim:
                return "pm:" + playerIndex + ":c:" + numTricks;
            case claimReject:
                return "pm:" + playerIndex + ":cr";
            case claimAccept:
                return "pm:" + playerIndex + ":ca";
            case revealTrump:
                return "pm:" + playerIndex + ":rt";
            case finishHandEarly:
                return "pm:" + playerIndex + ":fe";
            default:
                throw new UnsupportedOperationException();
        }
    }
}
