package game;

/**
 * The part of the hand a phase belongs to.
 */
public enum MainPhase {
    start,
    deal,
    bid,
    pass,
    play,
    score,
    endHand,
    endGame
}
