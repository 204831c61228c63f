package handlayout;

/**
 * A builder picked by kind; kind 11 collects the arguments of a HandLayoutModel: the Seat, the
 * container CardSize, the card aspect, the smallest step, the step below which the hand takes two
 * rows, the largest step and the RowMode.
 */
public final class HandLayoutParams {
    public final int kind;
    public Object seat;
    public Object containerSize;
    public Object aspect;
    public Object minSpacing;
    public Object twoRowStep;
    public Object maxSpacing;
    public Object rowMode;

    public HandLayoutParams(int kind) {
        this.kind = kind;
    }
}
