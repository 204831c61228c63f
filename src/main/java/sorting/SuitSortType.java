package sorting;

/**
 * The order of suits in a sorted hand, by their initials.
 */
public enum SuitSortType {
    DCHS,
    SHCD
}
