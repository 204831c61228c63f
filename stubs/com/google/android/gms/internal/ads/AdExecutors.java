// Stand-in for the Mobile Ads SDK's two background executors. Initialization runs on the calling
// thread here (see AdFlag), so these only run what they are given.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class AdExecutors {

    public static final Executor BACKGROUND = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    public static final Executor SECOND_BACKGROUND = BACKGROUND;

    private AdExecutors() {
    }
}
