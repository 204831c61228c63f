// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: reports are only logged.
package com.google.firebase.crashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FirebaseCrashlytics {

    private static final Logger LOG = LoggerFactory.getLogger(FirebaseCrashlytics.class);
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    /**
     * No initialized FirebaseApp is needed here, whereas the real getInstance throws when none
     * exists.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        LOG.warn("crash report: recorded exception", throwable);
    }

    public void log(String message) {
        LOG.info("crash report log: {}", message);
    }
}
