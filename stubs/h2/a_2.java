// Stand-in for the Play Billing client (BillingClientImpl, shrunk name). It answers unpaid: no
// purchase is owned, SKU details are empty, and a purchase flow ends without a purchase. Only a
// test's own call to recordPurchaseForTest records a purchase. Answers come on the main looper.
package h2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class a_2 {

    /**
     * Signs the purchases that tests record. Its public half is billing.PurchaseKey.encoded (the
     * original app's Play key is not in this repository).
     */
    private static final String TEST_SIGNING_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQC650Wor8fs/Y7r1c+qnDTEH+Sp/fvLzxq1IrDomgP+NU4Q4p3a24Z438LjPE59j3byDXc7msWRyTeOpHz2uQW0PUCe0RxHbiwGazopy20ediFJhI7tey5ZW0u6PV0X+zaB/oOc2CCpw94ZC9C8kQqW9tfDD4Ag7K/aNjRHTtHbRNWuuVKRdlKzyFHtFq/mZy4JklZVh0tCGfEg+I8wfJGHVzC9ZoPfttNqodgKeHmzvDHsuAdx4CDlcMQTutKwTCkJVler0fmr/kXjbvSq2gfL+O2tgi4U/km4fWlcAvZCBDRsNjlXmbpkaoB1vC/wNiXh3gHlpGJNiYpNhNSRURydAgMBAAECggEAWHq9tlKo0Z9jdm+8pKbYL/RtOrBa8Cv2F8P5fdPTihdQApxVYFNGQJilWQ+mlLhC9em8BUKKvy5Dl8p0whPrCF1q5wRVX9dfDhba7Qg5ew8vSO9w/imvUmvu2JbOKFkrf7SuN6T1KYjo7nBye6IqIjdvAw+md2+0/Bdm/k7o9+S5annTwkB+OLgJDsqtb6OZONVpZnYHi1Rx0Ipv91MLjFWDHP8bYnDq2McQOexiLwUckJ8VJXyuFpCo5NXGT1KXV0xR27E0qgEyvBlMsw000M7sLVPZuiwGEdlmy33pq0ywGeAZK0cFB4nuvY27IpCL2S+jnt+l7SBAtfZSrUlt3QKBgQDuSsu7/jAwcQpnR9kOjpj2oXAaB0VprSPQudz6ebwJrIePi+41qpGOfVXVfkLJmpACXybj8CZgwJgxOnPH3BvylGGuSmHxgK/6YBcd+KXSgek8JqKs/hbFu/gGUaAPGVfiBZxVkRpmOnT0/eAWFOESPmHAOiw0swgnX1fqqy/8NwKBgQDIyt7j9vDPcqOhIpTz+m6qj1S5WT6jaay0TzWmtDPJlRPwfC9E5T6j1DSCiRGz3atTsCjmimY1Yt2ciCTlkqxGg9gT1PtJu66Q+q7X204T0ktTlzolQmQvI2GcmFRaufPoZgWacSbHxRHJfXNJMVKp9O5XlNEt87OhcPfgZ6BLywKBgBgRD9CV1JIf6JgTxpVUy5glJ+hJEbahmPtsuifGAbrMZQiXbmCXMIo+mFuum9o2tRK4P3pH9+hPq09VgvoNffkbCV6L/qZgg+V6rPsG8OB45HCBym5EX1JrMJqaxdqgiaK3RFnUBOGMR+Gyfl5cj3rDOCYs+ef8qPcpBv0ZewgzAoGBAJSZv3dK7FE68GpyY3Zk4r4LsZIywC7EKHKRJI2pU6JeWBFkdr8wQbmRdQMeWiGZbhBTkRF9X8Mm1gfgoh3c/O566NFUkFyzL7BQNlG+FfyJaAIHK5sjlW1la/ouqk8yy5Y02vS/xQmXiWBrHYUPobPyduoOUvkFIO3b4zcKuhEdAoGACIIxNhd0fGsAs99xi69nnjUe9wXobczxo2df3pTcil9lioCrdHXFnSJoMCo6/Nx5/+2mOsM313yQFvFGCKQWmw2+M4OhgqW4ztTYIWBPs7Q29v64FK5rZHqxpg75D2xLsCQSgs0eCy9ESxMerZsTzMyv0Ck5/7Ru9F+2dergquo=";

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
     * For tests only: records an acknowledged purchase of sku and reports it as a purchase update.
     * Later purchase queries return it too.
     */
    public Purchase recordPurchaseForTest(String sku) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", "test-token-" + sku + "-" + purchases.size());
            json.put("acknowledged", true);
            String originalJson = json.toString();
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(TEST_SIGNING_KEY, Base64.DEFAULT)));
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(key);
            signer.update(originalJson.getBytes());
            String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
            final Purchase purchase = new Purchase(originalJson, signature);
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
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
