package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Paints the face of a card for the LARGE_FONT card mode: big rank and suit in the top-left corner
 * and a large suit symbol in the middle, red for diamonds and hearts, black for clubs and spades.
 * cardText is the card's text, rank then suit ("AS", "TD", jokers "RJ", "BJ"); width and height
 * are the card's size in pixels. Set all three before drawing.
 */
public final class CardPainter {

    public static final int RED = 0xFFD01010;
    public static final int BLACK = 0xFF101010;

    public String cardText = "";
    public int width;
    public int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The suit letter: "C", "D", "H", "S", or "J" for a joker. */
    public String getSuit() {
        return cardText.isEmpty() ? "" : cardText.substring(cardText.length() - 1);
    }

    /** The rank as printed on the card: "2" to "10", "J", "Q", "K", "A"; "\u2605" for a joker. */
    public String getRank() {
        if (getSuit().equals("J")) {
            return "\u2605";
        }
        String rank = cardText.isEmpty() ? "" : cardText.substring(0, 1);
        return rank.equals("T") ? "10" : rank;
    }

    public static String getSuitSymbol(String suit) {
        switch (suit) {
            case "C":
                return "\u2663";
            case "D":
                return "\u2666";
            case "H":
                return "\u2665";
            case "S":
                return "\u2660";
            default:
                return "\u2605";
        }
    }

    /** The size that symbol sizes are shares of. */
    public float getBaseSize() {
        return 0.85f * width;
    }

    public int getColor() {
        String suit = getSuit();
        boolean red = suit.equals("D") || suit.equals("H") || cardText.equals("RJ");
        return red ? RED : BLACK;
    }

    /**
     * Draws symbol centred on (x, y), x a share of 0.9 of the width and y of 1.4 of the height, so
     * that (0.45, 0.7) is the middle of the card, at size times the base size.
     */
    public void drawSymbol(Canvas canvas, String symbol, float x, float y, float size, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size * getBaseSize());
        drawCentred(canvas, symbol, x / 0.9f * width, y / 1.4f * height);
    }

    /** Draws the middle symbol in the card's colour, placed as in drawSymbol, at text size textSize. */
    public void drawCenterSymbol(Canvas canvas, String symbol, float x, float y, float textSize) {
        drawSymbol(canvas, symbol, x, y, textSize / getBaseSize(), getColor());
    }

    /** Draws the rank and, under it, the suit in the top-left corner. */
    public void drawCorner(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float centre = 0.22f * width;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(0.34f * width);
        paint.setTextScaleX(getRank().length() > 1 ? 0.8f : 1f);
        canvas.drawText(getRank(), centre, 0.36f * width, paint);
        paint.setTextScaleX(1f);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(0.30f * width);
        canvas.drawText(getSuitSymbol(getSuit()), centre, 0.66f * width, paint);
    }

    private void drawCentred(Canvas canvas, String text, float cx, float cy) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = cy - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, cx, baseline, paint);
    }
}
