/*
 * Lists five round-selection choices, ranging from none to every round.
 */
package app.ai;

public enum RoundSelection {
    NONE,
    MIN_CARDS_ROUND,
    MAX_CARDS_ROUND,
    MIN_MAX_CARDS_ROUND,
    ALL_ROUNDS,
}
