// Stand-in for com.google.android.gms.common.api.Status, with the shrunk member names the app uses.
package com.google.android.gms.common.api;

public class Status {

    /** RESULT_SUCCESS */
    public static final Status z = new Status(0, null);
    /** RESULT_INTERNAL_ERROR */
    public static final Status B = new Status(8, null);

    /** statusCode: 0 or below is success. */
    public final int v;
    /** statusMessage */
    public final String w;

    public Status(int statusCode, String statusMessage) {
        this.v = statusCode;
        this.w = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + v + ", message=" + w + "}";
    }
}
