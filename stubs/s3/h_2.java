// Stand-in for the Google Sign-In silent sign-in call (shrunk name).
package s3;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class h_2 extends BasePendingResult {

    public h_2(v3.y_2 apiClient, Context context, GoogleSignInOptions options) {
    }

    @Override
    public Result createFailedResult(Status status) {
        return new r3.c_2(null, status);
    }
}
