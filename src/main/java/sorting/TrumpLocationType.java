package sorting;

/**
 * Where the trump suit goes in a sorted hand.
 */
public enum TrumpLocationType {
    LEFT,
    RIGHT
}
