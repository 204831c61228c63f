// Stand-in for com.google.android.gms.ads.LoadAdError.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    /**
     * Takes only a message, whereas the SDK's LoadAdError is built from a code, message, domain,
     * cause and response info.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
