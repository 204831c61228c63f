package handlayout;

import bridge.game.Card;
import bridge.game.Seat;

import geometry.CardBounds;
import geometry.CardSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a hand out in a container of a given size. Cards run left to right (north and south) or
 * top to bottom (east and west), each step between cards between minSpacing and maxSpacing card
 * widths. A hand whose one row would step by less than twoRowStep card widths takes two rows, the
 * first half of the cards in the back row. Cards shrink only when even minSpacing does not fit.
 */
public final class HandLayoutModel {

    /** A selected card moves this share of its height toward the middle; the south hand keeps room for it. */
    public static final float SELECTED_LIFT = 0.2f;
    /** The front row starts this share of a card height below the back row. */
    public static final float ROW_OFFSET = 0.4f;

    public final Seat direction;
    public final CardSize containerSize;
    /** Card width over card height. */
    public final float aspect;
    public final float minSpacing;
    public final float maxSpacing;
    public final float twoRowStep;

    public HandLayoutModel(Seat direction, CardSize containerSize, Float aspect, Float minSpacing,
                           Float maxSpacing, Float twoRowStep) {
        this.direction = direction;
        this.containerSize = containerSize;
        this.aspect = aspect;
        this.minSpacing = minSpacing;
        this.maxSpacing = maxSpacing;
        this.twoRowStep = twoRowStep;
    }

    public CardLayout createLayout(List<Card> cards) {
        boolean vertical = direction == Seat.EAST || direction == Seat.WEST;
        float along = vertical ? containerSize.height : containerSize.width;
        float across = vertical ? containerSize.width : containerSize.height;
        float lift = direction == Seat.SOUTH ? SELECTED_LIFT : 0f;
        int n = cards.size();

        int rows = 1;
        float cardHeight = across / (1 + lift);
        float cardWidth = cardHeight * aspect;
        if (n > 1 && (along - cardWidth) / (n - 1) < twoRowStep * cardWidth) {
            rows = 2;
            cardHeight = across / (1 + ROW_OFFSET + lift);
            cardWidth = cardHeight * aspect;
        }
        int backRow = (n + rows - 1) / rows;
        int longest = Math.max(backRow, 1);
        if (cardWidth * (1 + (longest - 1) * minSpacing) > along) {
            cardWidth = along / (1 + (longest - 1) * minSpacing);
            cardHeight = cardWidth / aspect;
        }
        float step = longest > 1 ? (along - cardWidth) / (longest - 1) : 0f;
        step = Math.min(step, maxSpacing * cardWidth);

        // Centre the rows across, keeping the lift room on the side toward the middle.
        float block = cardHeight * (1 + (rows - 1) * ROW_OFFSET + lift);
        float start = (across - block) / 2;
        // The middle of the table is above the south hand and left of the east hand.
        boolean towardStart = direction == Seat.SOUTH || direction == Seat.EAST;
        float liftMove = SELECTED_LIFT * cardHeight * (towardStart ? -1 : 1);
        if (towardStart) {
            start += lift * cardHeight;
        }

        int w = Math.max(1, Math.round(vertical ? cardHeight : cardWidth));
        int h = Math.max(1, Math.round(vertical ? cardWidth : cardHeight));
        CardBounds[] bounds = new CardBounds[n];
        CardBounds[] selected = new CardBounds[n];
        for (int i = 0; i < n; i++) {
            int row = i < backRow ? 0 : 1;
            int inRow = row == 0 ? backRow : n - backRow;
            int index = row == 0 ? i : i - backRow;
            float rowStart = (along - (cardWidth + (inRow - 1) * step)) / 2;
            float alongPos = rowStart + index * step;
            float acrossPos = start + row * ROW_OFFSET * cardHeight;
            int x = Math.round(vertical ? acrossPos : alongPos);
            int y = Math.round(vertical ? alongPos : acrossPos);
            bounds[i] = new CardBounds(x, y, x + w, y + h);
            int move = Math.round(liftMove);
            selected[i] = vertical ? bounds[i].offset(move, 0) : bounds[i].offset(0, move);
        }
        return new CardLayout(new ArrayList<>(cards), bounds, selected, new CardSize(w, h));
    }
}
