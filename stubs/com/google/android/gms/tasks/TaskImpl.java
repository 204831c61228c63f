// Stand-in for the Play services Tasks implementation of Task.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * A task completes once, through its TaskCompletionSource. Listeners wait in the queue until
 * flushIfComplete() finds the task complete; each then runs on its own executor.
 */
public final class TaskImpl extends Task {

    /** The listener queue. */
    public final ListenerQueue listenerQueue = new ListenerQueue();

    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized Object getResult() {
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
        flushIfComplete();
    }

    public void setException(Exception value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = value;
        }
        flushIfComplete();
    }

    /** Hands the queued listeners the task once it is complete. */
    public void flushIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    public TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        listenerQueue.add(new QueuedListener(executor, listener));
        flushIfComplete();
        return this;
    }

    public TaskImpl addOnFailureListener(Executor executor, OnFailureListener listener) {
        listenerQueue.add(new QueuedListener(executor, listener));
        flushIfComplete();
        return this;
    }
}
