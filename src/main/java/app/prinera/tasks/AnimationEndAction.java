package app.prinera.tasks;

/**
 * A small job picked by kind: 14 reports the end of one card animation of target (a
 * CardMoveAnimation) to the batch.
 */
public final class AnimationEndAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object batch;

    public AnimationEndAction(Object target, int kind, Object batch) {
        this.target = target;
        this.kind = kind;
        this.batch = batch;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((BatchCallback) batch).run();
                break;
        }
    }
}
