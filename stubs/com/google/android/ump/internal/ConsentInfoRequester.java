// Stand-in for the UMP SDK's consent-info requester.
package com.google.android.ump.internal;

import java.util.concurrent.Executor;

public final class ConsentInfoRequester {

    /** Runs each request at once on the calling thread. */
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
