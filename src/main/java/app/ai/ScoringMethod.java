/*
 * Lists eight scoring methods; ScoringMethodAlt repeats the same constants in the same order.
 */
package app.ai;

public enum ScoringMethod {
    ZERO_POINTS,
    TAKEN_POINTS,
    PENALTY_BID,
    PENALTY_BID_TAKEN_DIFFERENCE_POINTS,
    PENALTY_BID_TAKEN_DIFFERENCE_SQUARED_POINTS,
    FIVE_POINTS,
    MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN,
    MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN_MINUS_BID,

}
