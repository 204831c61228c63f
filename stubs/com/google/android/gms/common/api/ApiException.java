// Stand-in for com.google.android.gms.common.api.ApiException.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public final Status status;

    public ApiException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }
}
