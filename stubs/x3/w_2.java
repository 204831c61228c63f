// Stand-in for the Play services bridge from a PendingResult to a Task (PendingResultUtil).
package x3;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** A success status sets the converted result on the task; any other status fails it. */
public final class w_2 implements BasePendingResult.StatusListener {

    private final v3.m_2 pendingResult;
    private final y4.j_2 taskSource;
    private final n2.l_2 converter;

    public w_2(v3.m_2 pendingResult, y4.j_2 taskSource, n2.l_2 converter) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.converter = converter;
    }

    @Override
    public void onComplete(Status status) {
        if (status.v <= 0) {
            taskSource.setResult(converter.a(pendingResult.await()));
        } else {
            taskSource.setException(new u3.d_2(status));
        }
    }
}
