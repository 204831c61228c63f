// Stand-in for the GoogleApiClient wrapper that a GoogleApi holds (shrunk name).
package v3;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class y_2 {

    /** Where API calls are enqueued. */
    public final Calls b = new Calls();

    public static final class Calls {

        /**
         * No Play services answer here: an enqueued call fails at once with SIGN_IN_REQUIRED (4).
         */
        public void c(int kind, BasePendingResult call) {
            call.x(call.createFailedResult(new Status(4, null)));
        }
    }
}
