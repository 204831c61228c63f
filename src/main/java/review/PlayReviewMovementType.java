package review;

/**
 * How the play review steps through a hand.
 */
public enum PlayReviewMovementType {
    BY_TRICK
}
