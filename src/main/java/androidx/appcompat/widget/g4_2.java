package androidx.appcompat.widget;

/**
 * App code that the shrinker placed here: a builder picked by kind; kind 11 collects the
 * arguments of a handlayout.HandLayoutModel: u the Seat, v the container CardSize, w the card
 * aspect, x the smallest step, z the largest step, y the step below which the hand takes two rows,
 * A the RowMode.
 */
public final class g4_2 {
    public final int kind;
    public Object u;
    public Object v;
    public Object w;
    public Object x;
    public Object y;
    public Object z;
    public Object A;

    public g4_2(int kind) {
        this.kind = kind;
    }
}
