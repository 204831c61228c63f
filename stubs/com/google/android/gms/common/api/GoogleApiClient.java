// Stand-in for the GoogleApiClient that a GoogleApi holds.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class GoogleApiClient {

    /** Where API calls are enqueued. */
    public final CallQueue callQueue = new CallQueue();

    public static final class CallQueue {

        /**
         * No Play services answer here: an enqueued call fails at once with SIGN_IN_REQUIRED (4).
         */
        public void enqueue(int kind, BasePendingResult call) {
            call.setResult(call.createFailedResult(new Status(4, null)));
        }
    }
}
