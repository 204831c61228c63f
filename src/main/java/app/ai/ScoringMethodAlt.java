/*
 * Repeats ScoringMethod's eight constants in identical order, so names and ordinals match one to
 * one.
 */
package app.ai;

public enum ScoringMethodAlt {
    ZERO_POINTS,
    TAKEN_POINTS,
    PENALTY_BID,
    PENALTY_BID_TAKEN_DIFFERENCE_POINTS,
    PENALTY_BID_TAKEN_DIFFERENCE_SQUARED_POINTS,
    FIVE_POINTS,
    MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN,
    MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN_MINUS_BID
}
