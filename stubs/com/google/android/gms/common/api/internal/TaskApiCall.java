// Stand-in for com.google.android.gms.common.api.internal.TaskApiCall and its Builder.
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {

    /** The remote call. */
    public final Object remoteCall;
    public final int methodKey;

    private TaskApiCall(Object remoteCall, int methodKey) {
        this.remoteCall = remoteCall;
        this.methodKey = methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public Object remoteCall;
        public int methodKey;

        private Builder() {
        }

        /**
         * Does not check that remoteCall is set, unlike the Play services builder, which requires
         * it.
         */
        public TaskApiCall build() {
            return new TaskApiCall(remoteCall, methodKey);
        }
    }
}
