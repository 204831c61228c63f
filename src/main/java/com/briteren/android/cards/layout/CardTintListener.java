/*
 * Tints a CardView as a ValueAnimator runs: each update sets a LightingColorFilter that multiplies
 * the card's colours by the animated Integer colour and adds none.
 */
package com.briteren.android.cards.layout;

import android.animation.ValueAnimator;
import android.graphics.LightingColorFilter;

/**
 * An animator listener picked by kind; kind 1 tints a CardView with the animated colour.
 */
public final class CardTintListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public CardTintListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With no other case, every kind takes the default branch, so target must be a CardView.
        switch (kind) {
            default:
                ((CardView) target).setColorFilter(
                        new LightingColorFilter((Integer) animation.getAnimatedValue(), 0));
                break;
        }
    }
}
