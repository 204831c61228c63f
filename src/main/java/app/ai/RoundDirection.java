/*
 * Lists round-ordering options; two checks report which values cover both directions.
 */
package app.ai;

public enum RoundDirection {

    DOWN_UP,
    DOWN_ONLY,
    UP_DOWN,
    UP_ONLY,
    MAXIMUM_ONLY;

    public boolean hasBothDirections() {
        return this == DOWN_UP || this == UP_DOWN;
    }

    /**
     * MAXIMUM_ONLY, UP_ONLY and UP_DOWN all return false here.
     */
    public boolean isStartDecreasing() {
        return this == DOWN_ONLY || this == DOWN_UP;
    }
}
