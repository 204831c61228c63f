package sorting;

/**
 * Ranks run up or down within a suit of a sorted hand.
 */
public enum RankSortType {
    LOW_HIGH,
    HIGH_LOW
}
