// Stand-in for the Mobile Ads SDK's internal log; it writes to SLF4J.
package com.google.android.gms.ads.internal.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AdLog {

    private static final Logger LOG = LoggerFactory.getLogger(AdLog.class);

    private AdLog() {
    }

    public static void logError(int code) {
        LOG.warn("ads remote call failed, code {}", code);
    }

    public static void debug(String message) {
        LOG.debug(message);
    }
}
