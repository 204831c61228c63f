// Stand-in for the Mobile Ads SDK's background executors (shrunk name). Initialization runs on
// the calling thread here (see tf), so these only run what they are given.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class fs {

    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    public static final Executor b = a;

    private fs() {
    }
}
