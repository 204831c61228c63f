// Stand-in for com.google.android.gms.common.api.internal.OptionalPendingResultImpl (shrunk name).
package v3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class m_2 {

    private final BasePendingResult result;

    public m_2(BasePendingResult result) {
        this.result = result;
    }

    /** addStatusListener */
    public void t(BasePendingResult.StatusListener listener) {
        result.addStatusListener(listener);
    }

    public Result await() {
        return result.await();
    }
}
