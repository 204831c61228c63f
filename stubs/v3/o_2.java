// Stand-in for a BasePendingResult subclass of the sign-in API (shrunk name).
package v3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class o_2 extends BasePendingResult {

    public o_2(y_2 apiClient, int kind) {
    }

    @Override
    public Result createFailedResult(Status status) {
        return new r3.c_2(null, status);
    }
}
