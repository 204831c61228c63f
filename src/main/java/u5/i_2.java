package u5;

import android.animation.ValueAnimator;
import android.graphics.LightingColorFilter;

import com.briteren.android.cards.layout.CardView;

/**
 * App code that the shrinker placed here: an animator listener picked by kind; kind 1 tints a
 * CardView with the animated colour.
 */
public final class i_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            default:
                ((CardView) target).setColorFilter(
                        new LightingColorFilter((Integer) animation.getAnimatedValue(), 0));
                break;
        }
    }
}
