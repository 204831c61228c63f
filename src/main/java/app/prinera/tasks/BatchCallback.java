package app.prinera.tasks;

import android.view.animation.Animation;

/**
 * Counts down from count, once per run() or per animation end, and runs onDone when it reaches 0.
 */
public final class BatchCallback implements Runnable, Animation.AnimationListener {
    public int count;
    public final Runnable onDone;

    public BatchCallback(int count, Runnable onDone) {
        this.count = count;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        count--;
        if (count == 0) {
            onDone.run();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
