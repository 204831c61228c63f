// Stand-in for the Play services Tasks listener queue of a task.
package com.google.android.gms.tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {

    private final ArrayDeque<QueuedListener> listeners = new ArrayDeque<>();

    /** Queues a listener until the task completes. */
    public synchronized void add(QueuedListener listener) {
        listeners.add(listener);
    }

    /** Hands every queued listener the completed task. */
    public void flush(Task task) {
        while (true) {
            QueuedListener listener;
            synchronized (this) {
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
