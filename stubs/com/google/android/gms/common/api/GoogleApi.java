// Stand-in for com.google.android.gms.common.api.GoogleApi. Play services are not here: a call
// through doApiCall(...) is only logged, and its task never completes.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoogleApi {

    private static final Logger LOG = LoggerFactory.getLogger(GoogleApi.class);

    public final Context context;
    public final Api.ApiOptions apiOptions;
    public final GoogleApiClient apiClient = new GoogleApiClient();

    public GoogleApi(Context context, Api.ApiOptions options) {
        this.context = context;
        this.apiOptions = options;
    }

    /** doRead (kind 0) or doWrite (kind 1) of a TaskApiCall. */
    public final TaskImpl doApiCall(int kind, TaskApiCall call) {
        LOG.info("Play services call not sent (kind {}, method key {})", kind, call.methodKey);
        return new TaskImpl();
    }
}
