// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: events are only logged.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.MeasurementClient;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final MeasurementClient measurementClient = new MeasurementClient();

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored here, whereas the real getInstance uses it to start measurement.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
