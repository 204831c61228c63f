// Stand-in for the Play services Tasks implementation of Task (com.google.android.gms.tasks.zzw).
package y4;

import java.util.concurrent.Executor;

/**
 * A task completes once, through its TaskCompletionSource (y4.j_2). Listeners wait in the queue b
 * until m() finds the task complete; each then runs on its own executor.
 */
public final class q_2 extends i_2 {

    /** The listener queue. */
    public final x3.q0_2 b = new x3.q0_2();

    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean g() {
        return complete && exception == null;
    }

    @Override
    public synchronized Object e() {
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        m();
    }

    public void setException(Exception value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = value;
        }
        m();
    }

    /** Hands the queued listeners the task once it is complete. */
    public void m() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.a(this);
    }

    /** addOnSuccessListener(executor, listener) */
    public q_2 b(Executor executor, f_2 listener) {
        b.e(new n_2(executor, listener));
        m();
        return this;
    }

    /** addOnFailureListener(executor, listener) */
    public q_2 a(Executor executor, e_2 listener) {
        b.e(new n_2(executor, listener));
        m();
        return this;
    }
}
