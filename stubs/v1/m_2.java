// Stand-in for the UMP SDK's consent-info requester (shrunk name); x is its executor.
package v1;

import java.util.concurrent.Executor;

public final class m_2 {

    /** Runs each request at once on the calling thread. */
    public final Executor x = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
