// Stand-in for com.google.android.ump.FormError.
package com.google.android.ump;

public final class FormError {

    private final String message;

    /**
     * Message only; no error code.
     */
    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
