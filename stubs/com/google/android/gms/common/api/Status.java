// Stand-in for com.google.android.gms.common.api.Status.
package com.google.android.gms.common.api;

public class Status {

    public static final Status RESULT_SUCCESS = new Status(0, null);
    public static final Status RESULT_INTERNAL_ERROR = new Status(8, null);

    /** 0 or below is success. */
    public final int statusCode;
    public final String statusMessage;

    /**
     * Unlike the public Status, no resolution intent is kept here.
     */
    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
