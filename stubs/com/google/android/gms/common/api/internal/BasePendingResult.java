// Stand-in for com.google.android.gms.common.api.internal.BasePendingResult.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/** A result that is set once; status listeners hear about it when it is set. */
public abstract class BasePendingResult {

    /** Stand-in for PendingResult.StatusListener. */
    public interface StatusListener {
        void onComplete(Status status);
    }

    private final List<StatusListener> listeners = new ArrayList<>();
    private Result result;

    /** The result a failed call gives. */
    public abstract Result createFailedResult(Status status);

    public final void setResult(Result value) {
        List<StatusListener> waiting;
        synchronized (this) {
            result = value;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (StatusListener listener : waiting) {
            listener.onComplete(value.getStatus());
        }
    }

    public final void addStatusListener(StatusListener listener) {
        Result value;
        synchronized (this) {
            value = result;
            if (value == null) {
                listeners.add(listener);
            }
        }
        if (value != null) {
            listener.onComplete(value.getStatus());
        }
    }

    /** The result, or null while none is set. */
    public final synchronized Result await() {
        return result;
    }
}
