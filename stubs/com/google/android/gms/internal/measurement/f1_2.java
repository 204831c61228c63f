// Stand-in for the Firebase Analytics measurement client (shrunk name).
package com.google.android.gms.internal.measurement;

public final class f1_2 {

    /** Runs a measurement task at once. */
    public void b(z0_2 task) {
        task.run();
    }
}
