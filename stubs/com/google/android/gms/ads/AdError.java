// Stand-in for com.google.android.gms.ads.AdError.
package com.google.android.gms.ads;

public class AdError {

    public final String message;

    /**
     * Takes only a message, where the SDK's AdError also takes a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }
}
