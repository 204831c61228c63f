// Stand-in for com.google.android.gms.common.api.ApiException (shrunk name; u = the status).
package u3;

import com.google.android.gms.common.api.Status;

public class d_2 extends Exception {

    public final Status u;

    public d_2(Status status) {
        super(status.v + ": " + (status.w != null ? status.w : ""));
        this.u = status;
    }
}
