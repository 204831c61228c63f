// Stand-in for the Play Billing client's consume (kind 2) / acknowledge (kind 3) request (shrunk
// name). Both succeed.
package h2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.concurrent.Callable;

public final class l_2 implements Callable<Object> {

    private final Object listener;
    private final int kind;

    /**
     * The client and params are ignored, so no purchase token is checked, unlike the real request.
     */
    public l_2(a_2 client, Object params, Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 2) {
            ((ConsumeResponseListener) listener).b(new f_2(0, ""));
        } else {
            ((AcknowledgePurchaseResponseListener) listener).a(new f_2(0, ""));
        }
        return null;
    }
}
