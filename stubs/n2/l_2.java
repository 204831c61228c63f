// Stand-in for PendingResultUtil.ResultConverter (shrunk name).
package n2;

import com.google.android.gms.common.api.Result;

public interface l_2 {
    Object a(Result result);
}
