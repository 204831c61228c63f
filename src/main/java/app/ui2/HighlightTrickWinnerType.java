package app.ui2;

/**
 * Never, after each card, or only once a trick is complete.
 */
public enum HighlightTrickWinnerType {
    DISABLED,
    AS_CARDS_ARE_PLAYED,
    ONLY_WHEN_TRICK_IS_FULLY_PLAYED
}
