// Stand-in for the Firebase Analytics measurement client.
package com.google.android.gms.internal.measurement;

public final class MeasurementClient {

    /** Runs a measurement task at once. */
    public void run(LogEventTask task) {
        task.run();
    }
}
