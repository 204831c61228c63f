// Stand-in for com.google.android.gms.common.internal.PendingResultUtil: the bridge from a
// PendingResult to a Task.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.OptionalPendingResultImpl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingResultUtil {

    private PendingResultUtil() {
    }

    public interface ResultConverter {
        Object convert(Result result);
    }

    /** A success status sets the converted result on the task; any other status fails it. */
    public static final class ToTaskListener implements BasePendingResult.StatusListener {

        private final OptionalPendingResultImpl pendingResult;
        private final TaskCompletionSource taskSource;
        private final ResultConverter converter;

        public ToTaskListener(OptionalPendingResultImpl pendingResult, TaskCompletionSource taskSource,
                ResultConverter converter) {
            this.pendingResult = pendingResult;
            this.taskSource = taskSource;
            this.converter = converter;
        }

        @Override
        public void onComplete(Status status) {
            if (status.statusCode <= 0) {
                taskSource.setResult(converter.convert(pendingResult.await()));
            } else {
                // Always a plain ApiException here; Play services gives a ResolvableApiException
                // when the status has a resolution.
                taskSource.setException(new ApiException(status));
            }
        }
    }
}
