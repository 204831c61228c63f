// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: events are only logged.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.f1_2;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** the measurement client */
    public final f1_2 a = new f1_2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
