// Stand-in for the Play services Tasks listener wrappers (completion, success and failure listeners).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Runs one listener on its executor when the task it was queued on completes. */
public final class QueuedListener {

    public final Executor executor;
    private final OnCompleteListener onComplete;
    private final OnSuccessListener onSuccess;
    private final OnFailureListener onFailure;

    public QueuedListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.onComplete = listener;
        this.onSuccess = null;
        this.onFailure = null;
    }

    public QueuedListener(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.onComplete = null;
        this.onSuccess = listener;
        this.onFailure = null;
    }

    public QueuedListener(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.onComplete = null;
        this.onSuccess = null;
        this.onFailure = listener;
    }

    public void onComplete(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Play services also has a cancelled state that skips success and failure
                // listeners; this stub has none, so any failed task reaches onFailure.
                if (onComplete != null) {
                    onComplete.onComplete(task);
                } else if (onSuccess != null && task.isSuccessful()) {
                    onSuccess.onSuccess(task.getResult());
                } else if (onFailure != null && !task.isSuccessful()) {
                    onFailure.onFailure(task.getException());
                }
            }
        });
    }
}
