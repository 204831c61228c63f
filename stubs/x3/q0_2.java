// Stand-in for the Play services Tasks listener queue of a task (shrunk name).
package x3;

import java.util.ArrayDeque;

import y4.i_2;
import y4.n_2;

public final class q0_2 {

    private final ArrayDeque<n_2> listeners = new ArrayDeque<>();

    /** Queues a listener until the task completes. */
    public synchronized void e(n_2 listener) {
        listeners.add(listener);
    }

    /** Hands every queued listener the completed task. */
    public void a(i_2 task) {
        while (true) {
            n_2 listener;
            synchronized (this) {
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.a(task);
        }
    }
}
