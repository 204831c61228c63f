package animation;

import android.view.View;

import com.briteren.android.cards.layout.HandLayout;

/**
 * Reaches the card views of a hand layout for animations (kind 6).
 */
public final class HandAnimationHelper {
    public final int kind;
    public final HandLayout handLayout;

    public HandAnimationHelper(int kind, HandLayout handLayout) {
        this.kind = kind;
        this.handLayout = handLayout;
    }

    /** The view of card index, in the hand's current order. */
    public View getCardView(int index) {
        return handLayout.getChildAt(index);
    }
}
