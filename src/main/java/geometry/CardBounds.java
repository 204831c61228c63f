package geometry;

/**
 * The rectangle a card takes on the screen, in pixels.
 */
public final class CardBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int width;
    public final int height;

    public CardBounds(int left, int top, CardSize size) {
        this(left, top, left + size.width, top + size.height);
    }

    public CardBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = right - left;
        this.height = bottom - top;
    }

    /** The top-left corner. */
    public Point getPosition() {
        return new Point(left, top);
    }

    /** The same rectangle moved by dx, dy. */
    public CardBounds offset(int dx, int dy) {
        return new CardBounds(left + dx, top + dy, right + dx, bottom + dy);
    }

    @Override
    public String toString() {
        return "[" + left + "," + top + " " + width + "x" + height + "]";
    }
}
