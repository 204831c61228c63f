package app.ui2;

/**
 * How a hand shows the cards that cannot be played: not at all, dimmed, or dimmed with an
 * animation (the highlightPlayableCards choices NO, YES and YES_ANIMATE).
 */
public enum HighlightPlayableCardsType {
    DISABLED,
    DIM_UNPLAYABLE_CARDS,
    ANIMATE_DIM_UNPLAYABLE_CARDS
}
