package com.briteren.cards.game.move;

/**
 * What a PlayerMove does: play a card, or claim, answer or end a hand.
 */
public enum ClaimType {
    playCard,
    claim,
    claimReject,
    claimAccept,
    revealTrump,
    finishHandEarly
}
