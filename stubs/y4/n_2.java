// Stand-in for the Play services Tasks listener wrappers (completion, success and failure listeners).
package y4;

import java.util.concurrent.Executor;

/** Runs one listener on its executor when the task it was queued on completes. */
public final class n_2 {

    public final Executor executor;
    private final d_2 onComplete;
    private final f_2 onSuccess;
    private final e_2 onFailure;

    public n_2(Executor executor, d_2 listener) {
        this.executor = executor;
        this.onComplete = listener;
        this.onSuccess = null;
        this.onFailure = null;
    }

    public n_2(Executor executor, f_2 listener) {
        this.executor = executor;
        this.onComplete = null;
        this.onSuccess = listener;
        this.onFailure = null;
    }

    public n_2(Executor executor, e_2 listener) {
        this.executor = executor;
        this.onComplete = null;
        this.onSuccess = null;
        this.onFailure = listener;
    }

    public void a(final i_2 task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (onComplete != null) {
                    onComplete.g(task);
                } else if (onSuccess != null && task.g()) {
                    onSuccess.b(task.e());
                } else if (onFailure != null && !task.g()) {
                    onFailure.o(task.getException());
                }
            }
        });
    }
}
