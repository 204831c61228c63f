// Stand-in for the Play Billing client (BillingClientImpl, shrunk name). It answers unpaid: no
// purchase is owned, SKU details are empty, and a purchase flow ends without a purchase. Only a
// test's own call to recordPurchaseForTest records a purchase. Answers come on the main looper.
package h2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class a_2 {

    private final h_2 purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Purchase> purchases = new ArrayList<>();
    private boolean ready;

    /** whether acknowledging purchases is supported */
    public boolean k = true;

    public a_2(Context context, h_2 listener, boolean enablePendingPurchases) {
        this.purchasesUpdatedListener = listener;
    }

    /** startConnection: connects at once. */
    public void e(final b_2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.c(new f_2(0, ""));
            }
        });
    }

    /** isReady */
    public boolean a() {
        return ready;
    }

    /** queryPurchasesAsync: the purchases a test recorded (in-app only), otherwise none. */
    public void c(final String skuType, final PurchasesResponseListener listener) {
        final ArrayList<Purchase> owned = "inapp".equals(skuType) ? new ArrayList<>(purchases) : new ArrayList<Purchase>();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(new f_2(0, ""), owned);
            }
        });
    }

    /** querySkuDetailsAsync: no SKU details are known here. */
    public void d(i_2 params, final j_2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.e(new f_2(0, ""), new ArrayList());
            }
        });
    }

    /** Runs a consume or acknowledge request at once. */
    public Future j(Callable request, long timeoutMillis, Runnable onTimeout, Handler resultHandler) {
        FutureTask task = new FutureTask(request);
        task.run();
        return task;
    }

    /** The handler results go to. */
    public Handler f() {
        return handler;
    }

    /** The result of a request that could not be sent. */
    public f_2 h() {
        return o_2.l;
    }

    /** launchBillingFlow: the flow ends without a purchase (USER_CANCELED). */
    public f_2 launchBillingFlow(Activity activity, String sku) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.d(new f_2(1, "User canceled"), null);
            }
        });
        return new f_2(0, "");
    }

    /**
     * For tests only: records an acknowledged purchase of sku, unsigned, and reports it as a
     * purchase update. Later purchase queries return it too. The app's signature check still
     * stands in front of it.
     */
    public Purchase recordPurchaseForTest(String sku) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", "test-token-" + sku + "-" + purchases.size());
            json.put("acknowledged", true);
            final Purchase purchase = new Purchase(json.toString(), "");
            purchases.add(purchase);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Purchase> updated = new ArrayList<>();
                    updated.add(purchase);
                    purchasesUpdatedListener.d(new f_2(0, ""), updated);
                }
            });
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
