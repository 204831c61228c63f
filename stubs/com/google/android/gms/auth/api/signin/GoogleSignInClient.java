// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskImpl;

public final class GoogleSignInClient extends GoogleApi {

    /** Converts a sign-in result to its account. */
    public static final PendingResultUtil.ResultConverter RESULT_TO_ACCOUNT = new PendingResultUtil.ResultConverter() {
        @Override
        public Object convert(Result result) {
            return ((GoogleSignInResult) result).signInAccount;
        }
    };

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        super(activity, options);
    }

    /** 4 = Play services present, so the plain sign-in intent is used. */
    public int implementationMode() {
        return 4;
    }

    /** Nothing is stored here, so it succeeds at once. */
    public TaskImpl signOut() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(null);
        return source.task;
    }
}
