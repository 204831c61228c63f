package app.prinera.tasks;

/**
 * How the person's hand is laid out: in two rows when the cards need it, or in one.
 */
public enum HandDisplayType {
    TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING,
    TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING,
    SINGLE_ROW_HALF_CARD_MAX_SPACING,
    SINGLE_ROW_FULL_CARD_MAX_SPACING
}
