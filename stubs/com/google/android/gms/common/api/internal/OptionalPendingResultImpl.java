// Stand-in for com.google.android.gms.common.api.internal.OptionalPendingResultImpl.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Result;

public final class OptionalPendingResultImpl {

    private final BasePendingResult result;

    public OptionalPendingResultImpl(BasePendingResult result) {
        this.result = result;
    }

    public void addStatusListener(BasePendingResult.StatusListener listener) {
        result.addStatusListener(listener);
    }

    /**
     * Does not block and gives null while no result is set, unlike PendingResult.await, which
     * waits.
     */
    public Result await() {
        return result.await();
    }
}
