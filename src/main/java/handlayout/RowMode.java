package handlayout;

/**
 * Whether a hand always takes one row, or splits in two rows when one row would pack the cards too
 * closely.
 */
public enum RowMode {
    ONE_ROW_ALWAYS,
    TWO_ROWS_WHEN_NEEDED
}
