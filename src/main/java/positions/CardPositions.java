package positions;

import android.view.View;
import android.view.ViewParent;

import app.prinera.tasks.BaseTableLayout;

import com.briteren.android.cards.layout.HandLayout;

import geometry.CardBounds;

import handlayout.CardLayout;

/**
 * The bounds of the cards of a hand layout in the coordinates of the table that holds it, so that
 * bounds from different hands can be compared.
 */
public final class CardPositions {
    public final HandLayout handLayout;
    public final CardLayout layout;
    public final int startIndex;

    public CardPositions(HandLayout handLayout, CardLayout layout, int startIndex) {
        this.handLayout = handLayout;
        this.layout = layout;
        this.startIndex = startIndex;
    }

    public CardBounds getBounds(int index) {
        // HandLayout.onLayout shifts its cards by the padding in the same way.
        int dx = handLayout.getPaddingLeft() - handLayout.getPaddingRight();
        int dy = handLayout.getPaddingTop() - handLayout.getPaddingBottom();
        View view = handLayout;
        while (true) {
            dx += view.getLeft() - view.getScrollX();
            dy += view.getTop() - view.getScrollY();
            ViewParent parent = view.getParent();
            if (!(parent instanceof View) || parent instanceof BaseTableLayout) {
                break;
            }
            view = (View) parent;
        }
        return layout.getBounds(startIndex + index, false).offset(dx, dy);
    }
}
