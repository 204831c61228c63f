package geometry;

/**
 * A point on the screen, in pixels.
 */
public final class Point {
    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** This point less other, as a vector from other to this point. */
    public Point subtract(Point other) {
        return new Point(x - other.x, y - other.y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
