// Stand-in for com.google.android.gms.common.api.GoogleApi (shrunk name). Play services are not
// here: a call through d(...) is only logged, and its task never completes.
package u3;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class f_2 {

    private static final Logger LOG = LoggerFactory.getLogger(f_2.class);

    /** context */
    public final Context a;
    /** api options */
    public final b_2 d;
    /** the API client wrapper */
    public final v3.y_2 h = new v3.y_2();

    public f_2(Context context, b_2 options) {
        this.a = context;
        this.d = options;
    }

    /** doRead (0) / doWrite (1) of a TaskApiCall. */
    public final y4.q_2 d(int kind, h2.d_2 call) {
        LOG.info("Play services call not sent (kind {}, method key {})", kind, call.c);
        return new y4.q_2();
    }
}
