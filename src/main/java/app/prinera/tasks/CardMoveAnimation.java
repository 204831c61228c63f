/*
 * Plays one card's move as an AnimationSet of an optional rotation, a scale and a translation. All
 * three are measured against the rect original and the angle originalRotation where the view
 * rests. src and dest are the start and end rects, and startRotation and endRotation are the start
 * and end angles. duration and timeOffset time the set, and its listener is a one-count
 * BatchCallback with an AnimationEndAction that carries the caller's batch.
 */
package app.prinera.tasks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import geometry.CardBounds;
import geometry.Point;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Animation of a single card between two positions.
 */
public final class CardMoveAnimation {

    public static final Logger LOG = LoggerFactory.getLogger(CardMoveAnimation.class);

    public int duration;
    public int startRotation;
    public int endRotation;

    public CardBounds src;
    public CardBounds dest;

    public CardBounds original;
    public int originalRotation;
    public int timeOffset;

    public final void start(View view, BatchCallback batch) {

        AnimationSet animationSet = new AnimationSet(true);

        // rotation
        float rotFrom = this.originalRotation - this.startRotation;
        float rotTo = this.originalRotation - this.endRotation;

        if (rotFrom != rotTo) {
            // rotate from initial orientation to final orientation
            RotateAnimation rotateAnimation = new RotateAnimation(rotFrom,
                    rotTo,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            // Linear interpolation is set only when a rotation is added; otherwise the set keeps
            // its default interpolator.
            animationSet.setInterpolator(new LinearInterpolator());
            animationSet.addAnimation(rotateAnimation);
        }

        // scaling
        boolean from90 = (this.originalRotation - this.startRotation) % 180 != 0;
        boolean to90 = (this.originalRotation - this.endRotation) % 180 != 0;
        float scaleY = (float) this.dest.height / (to90 ? this.original.width : this.original.height);
        float scaleX = (float) this.dest.width / (to90 ? this.original.height : this.original.width);
        float fromScaleY = (float) this.src.height / (from90 ? this.original.width : this.original.height);
        float fromScaleX = (float) this.src.width / (from90 ? this.original.height : this.original.width);
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScaleX, scaleX, fromScaleY, scaleY);

        animationSet.addAnimation(scaleAnimation);

        // move animation
        Point destPoint = this.dest.getPosition().subtract(this.original.getPosition());
        Point srcPoint = this.src.getPosition().subtract(this.original.getPosition());

        TranslateAnimation translateAnimation = new TranslateAnimation(
                srcPoint.x,
                destPoint.x,
                srcPoint.y,
                destPoint.y);
        animationSet.addAnimation(translateAnimation);

        animationSet.setDuration(this.duration);

        animationSet.setStartOffset(this.timeOffset);

        // Without fill-after, the view drops back to its laid-out place when the set ends.
        animationSet.setFillAfter(false);

        BatchCallback callback = new BatchCallback(1,
                new AnimationEndAction(this, 14, batch));

        animationSet.setAnimationListener(callback);

        view.startAnimation(animationSet);
    }

    @Override
    public final String toString() {
        return "[ca " +
                " src: " +
                this.src +
                " dest: " +
                this.dest +
                " original: " +
                this.original +
                " rot: " +
                this.startRotation +
                " " +
                this.endRotation +
                " originalRotation: " +
                this.originalRotation +
                " timeOff: " +
                this.timeOffset +
                "]";
    }
}
