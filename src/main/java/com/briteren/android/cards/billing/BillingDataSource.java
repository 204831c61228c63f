/*
 * Keeps LiveData of per-SKU purchase state and SKU details up to date from a billing client, and
 * verifies purchases before consuming or acknowledging them. The constructor creates one state and
 * one details LiveData for each known SKU, then passes itself to the client's e. When c gets a
 * result, it either retries through h with a doubling delay, or marks the source connected, runs
 * querySkuDetails and hands PurchasesQueryListener objects to the client. Results come back
 * through e and d. processPurchases checks each purchase's RSA signature before posting its state
 * and passing it back to the client with a PurchaseResponseListener. resume repeats the purchase
 * queries while initialized is not true.
 */
package com.briteren.android.cards.billing;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;

import billing.LiveEvent;
import billing.PurchaseKey;
import billing.PurchaseResponseListener;
import billing.PurchasesQueryListener;
import billing.SkuState;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.p;

import h2.a_2;
import h2.b_2;
import h2.f_2;
import h2.h_2;
import h2.i_2;
import h2.j_2;
import h2.l_2;
import h2.o_2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import m3.d_2;

public class BillingDataSource implements LifecycleObserver, h_2, b_2, j_2 {
    /**
     * A fixed-size list view over the constructor's array. Its SKUs become keys of both maps and
     * are sent in the "inapp" details request.
     */
    public final List inAppSkus;
    /**
     * Starts empty. While it is empty, initSkuMaps adds nothing for it and querySkuDetails skips
     * the "subs" request.
     */
    public final List subscriptionSkus;
    /**
     * Starts empty. While it is empty, no purchase takes the consume branch, so every verified
     * purchase goes to the acknowledge check instead.
     */
    public final HashSet consumableSkus;

    public final LiveEvent purchaseEvent = new LiveEvent();
    public final LiveEvent skuEvent = new LiveEvent();

    public final a_2 billingClient;

    /**
     * Set true only when c gets code 0. resume re-queries only while this is true.
     */
    public boolean connected = false;

    /**
     * Starts FALSE, and d posts FALSE on a failed update. resume re-queries while this holds null
     * or FALSE.
     */
    public final MutableLiveData initialized = new MutableLiveData();
    /**
     * Maps each SKU to a MutableLiveData of SkuState. Only SKUs seeded by initSkuMaps are present,
     * and every lookup skips a null entry, so other SKUs are ignored.
     */
    public final HashMap skuStateMap;
    public final HashMap skuDetailsMap;
    /**
     * Bound to the main looper, so the delayed reconnect posted by h runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Local codes derived from a purchase's purchaseState value: 4 maps to PENDING and any other
     * value maps to PURCHASED.
     */
    private static class PurchaseState {
        public static final int UNSPECIFIED = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    /**
     * Holds purchases already submitted for consumption. Checking it first means a purchase
     * delivered twice is not consumed twice; this depends on Purchase equality.
     */
    public final HashSet processingPurchases = new HashSet();

    public static volatile BillingDataSource instance;

    /**
     * Must run on the main thread, because initialized is written with setValue, which LiveData
     * allows only there.
     */
    public BillingDataSource(Application app, String[] inAppSkus) {
        this.inAppSkus = Arrays.asList(inAppSkus);
        this.subscriptionSkus = new ArrayList();
        this.consumableSkus = new HashSet();
        if (app == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new a_2(app, this, true);
        billingClient.e(this);
        skuStateMap = new HashMap();
        skuDetailsMap = new HashMap();
        // Both maps are filled here, so a SKU missing from these lists returns null in every later
        // lookup and is skipped.
        initSkuMaps(this.inAppSkus);
        initSkuMaps(this.subscriptionSkus);

        initialized.setValue(Boolean.FALSE);
    }

    /**
     * Gives each SKU a fresh state LiveData and details LiveData. A duplicate SKU replaces its
     * earlier pair.
     */
    public final void initSkuMaps(List skus) {
        for (Object skuObject : skus) {
            String sku = (String) skuObject;
            MutableLiveData skuState = new MutableLiveData();
            MutableLiveData skuDetails = new MutableLiveData();
            skuStateMap.put(sku, skuState);
            skuDetailsMap.put(sku, skuDetails);
        }
    }

    // from BillingClientStateListener
    @Override
    public final void c(f_2 billingResult) {
        // Any nonzero code schedules another attempt through h and leaves connected unchanged.
        if (billingResult.v != 0) {
            h();
        } else {
            // Resets the backoff, so the next failure waits 1000 ms again rather than continuing
            // the earlier doubled delay.
            reconnectDelayMs = 1000;
            connected = true;
            querySkuDetails();
            PurchasesQueryListener listener = new PurchasesQueryListener(this, 0);
            a_2 client = this.billingClient;
            client.c("inapp", listener);
            client.c("subs", new PurchasesQueryListener(this, 1));
        }
    }

    // from PurchasesUpdatedListener
    @Override
    public final void d(f_2 billingResult, List purchases) {
        // A failed or empty update only posts FALSE. The next resume then repeats the purchase
        // queries.
        if (billingResult.v != 0 || purchases == null) {
            initialized.postValue(Boolean.FALSE);
        } else {
            processPurchases(purchases, null);
        }
    }

    // from SkuDetailsResponseListener
    @Override
    public final void e(f_2 billingResult, ArrayList skuDetailsList) {
        int responseCode = billingResult.v;
        String debugMessage = billingResult.w;

        // Code 0 publishes details. Codes -1 through 6 fall through without logging. Any other
        // code, such as 7, is reported through Log.wtf.
        switch (responseCode) {
            case 0:
                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    for (Object skuDetailsObject : skuDetailsList) {
                        SkuDetails skuDetails = (SkuDetails) skuDetailsObject;
                        String sku = skuDetails.b.optString("productId");
                        MutableLiveData details = (MutableLiveData) this.skuDetailsMap.get(sku);
                        // A productId that is not in skuDetailsMap is dropped, so details are
                        // posted only for SKUs seeded at construction.
                        if (details != null)
                            details.postValue(skuDetails);
                    }
                }
                break;
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                Log.wtf("BillingDataSource", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
        }
        // Success stamps the current elapsed time. Failure restores the initial value of minus one
        // validity window.
        if (responseCode == 0) {
            skuDetailsRefreshTime = SystemClock.elapsedRealtime();
        } else {
            skuDetailsRefreshTime = -CACHE_VALIDITY_MS;
        }
    }

    /**
     * purchases holds Purchase objects and unacknowledgedPurchases holds SKU strings. Afterwards,
     * any SKU in the second list that no purchase in the first covers is reset to unpurchased.
     */
    public final void processPurchases(List purchases,
                                       List unacknowledgedPurchases) {
        // SKUs are collected before the state and signature checks, so a pending or unverified
        // purchase still keeps its SKU from being reset below.
        HashSet newVerifiedPurchases = new HashSet();
        if (purchases != null) {
            for (Object purchaseObject : purchases) {
                Purchase purchase = (Purchase) purchaseObject;
                for (Object sku : purchase.b()) {
                    if (skuStateMap.get(sku) != null)
                        newVerifiedPurchases.add(sku);
                }
                // A missing purchaseState defaults to 1, which maps to PURCHASED. Only the value 4
                // maps to PENDING.
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
                if (purchaseState == PurchaseState.PURCHASED) {
                    String signedData = purchase.a;
                    String signature = purchase.b;
                    boolean verified;
                    // If the signed data, the stored key or the signature is empty, the purchase
                    // counts as unverified without any crypto work.
                    if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(PurchaseKey.encoded) || TextUtils.isEmpty(signature)) {
                        verified = false;
                    } else {
                        try {
                            PublicKey key = PurchaseKey.decode(PurchaseKey.encoded);
                            byte[] signatureBytes;
                            try {
                                // A malformed Base64 signature throws IllegalArgumentException. It
                                // becomes null here and the purchase is marked unverified.
                                signatureBytes = Base64.decode(signature, Base64.DEFAULT);
                            } catch (IllegalArgumentException e) {
                                signatureBytes = null;
                            }
                            if (signatureBytes == null) {
                                verified = false;
                            } else {
                                try {
                                    // A missing SHA1withRSA algorithm is rethrown unchecked and
                                    // stops the whole loop. Key and signature errors only mark
                                    // this purchase unverified.
                                    Signature verifier = Signature.getInstance("SHA1withRSA");
                                    verifier.initVerify(key);
                                    // getBytes uses the platform default charset, which is UTF-8
                                    // on Android.
                                    verifier.update(signedData.getBytes());
                                    verified = verifier.verify(signatureBytes);
                                } catch (NoSuchAlgorithmException e) {
                                    throw new RuntimeException(e);
                                } catch (InvalidKeyException | SignatureException e) {
                                    verified = false;
                                }
                            }
                        } catch (IOException e) {
                            e.getMessage();
                            verified = false;
                        }
                    }
                    // An unverified purchase reaches the continue below. Its state is not posted
                    // and it is neither consumed nor acknowledged.
                    if (verified) {
                        updatePurchaseState(purchase);
                        boolean consumable = false;
                        for (Object sku : purchase.b()) {
                            if (consumableSkus.contains(sku)) {
                                consumable = true;
                            } else if (consumable) {
                                // a purchase mixing consumable and other SKUs is not consumed
                                purchase.b().toString();
                                consumable = false;
                                break;
                            }
                        }
                        if (consumable) {
                            // The purchase is added before the request is sent, so a second
                            // delivery that arrives during the request is skipped.
                            if (!processingPurchases.contains(purchase)) {
                                processingPurchases.add(purchase);
                                String token = purchase.a();
                                // A null token throws IllegalArgumentException and ends processing
                                // for all remaining purchases.
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                g3.c0_2 params = new g3.c0_2(0);
                                params.u = token;
                                PurchaseResponseListener what = new PurchaseResponseListener(this, purchase);
                                // If a() is false, b gets o_2.l at once. Otherwise a null return
                                // from j hands b the value of h(), and the lambda passed with
                                // 30000 ms delivers f_2(-3, "Timeout") to b.
                                if (!billingClient.a())
                                    what.b(o_2.l);
                                else if (billingClient.j(new l_2(billingClient, params, what, 2), 30000L,
                                        () -> what.b(new f_2(-3, "Timeout")),
                                        billingClient.f()) == null)
                                    what.b(billingClient.h());
                            }
                        } else {
                            // The acknowledged flag defaults to true, so a purchase without it is
                            // never acknowledged here.
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                String token = purchase.a();
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                d_2 params = new d_2(0);
                                params.v = token;
                                PurchaseResponseListener what = new PurchaseResponseListener(this, purchase);
                                // This chain works like the consume call but reports through a.
                                // After a(), it checks for an empty token (o_2.i) and then the
                                // client's k flag (o_2.b) before calling j.
                                if (!billingClient.a())
                                    what.a(o_2.l);
                                else if (TextUtils.isEmpty(params.v)) {
                                    int e = p.a;
                                    Log.isLoggable("BillingClient", Log.WARN);
                                    what.a(o_2.i);
                                } else if (!billingClient.k)
                                    what.a(o_2.b);
                                else if (billingClient.j(new l_2(billingClient, params, what, 3), 30000L, () -> what.a(new f_2(-3, "Timeout")),
                                        billingClient.f()) == null)
                                    what.a(billingClient.h());
                            }
                        }
                    } else
                        continue;
                } else
                    updatePurchaseState(purchase);
            }
        }
        // Example: the list is ["x","y"] and the purchases cover only "x". Then "y" is posted
        // SKU_STATE_UNPURCHASED and "x" keeps whatever state the loop above posted.
        if (unacknowledgedPurchases != null) {
            for (Object skuO : unacknowledgedPurchases) {
                String sku = (String) skuO;
                if (!newVerifiedPurchases.contains(sku)) {
                    SkuState state = SkuState.SKU_STATE_UNPURCHASED;
                    MutableLiveData skuState = (MutableLiveData) skuStateMap.get(sku);
                    if (skuState == null)
                        continue;
                    skuState.postValue(state);
                }
            }
        }
    }

    /**
     * Posts a state for each SKU of the purchase that has a LiveData. PURCHASED becomes
     * ACKNOWLEDGED or plain PURCHASED depending on the acknowledged flag, which defaults to true.
     * PENDING becomes PENDING.
     */
    public final void updatePurchaseState(Purchase purchase) {
        for (Object skuO : purchase.b()) {
            MutableLiveData skuState = (MutableLiveData) skuStateMap.get(skuO);
            if (skuState == null)
                continue;
            switch (purchase.c.optInt("purchaseState", 1) != 4 ? PurchaseState.PURCHASED : PurchaseState.PENDING) {
                case PurchaseState.UNSPECIFIED:
                    skuState.postValue(SkuState.SKU_STATE_UNPURCHASED);
                    break;
                case PurchaseState.PURCHASED:
                    if (purchase.c.optBoolean("acknowledged", true))
                        skuState.postValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                    else
                        skuState.postValue(SkuState.SKU_STATE_PURCHASED);
                    break;
                case PurchaseState.PENDING:
                    skuState.postValue(SkuState.SKU_STATE_PENDING);
                    break;
                default:
                    purchase.c.optInt("purchaseState", 1);
            }
        }
    }

    /**
     * Sends at most two requests, one per non-empty list, each with a copy of the SKUs. Both
     * results come back to e, because this object is passed as the callback.
     */
    public final void querySkuDetails() {
        a_2 client = this.billingClient;
        List games = this.inAppSkus;
        if (games != null && !games.isEmpty()) {
            i_2 params = new i_2();
            params.a = "inapp";
            params.b = new ArrayList(games);
            client.d(params.a(), this);
        }
        List subs = this.subscriptionSkus;
        if (subs != null && !subs.isEmpty()) {
            i_2 params = new i_2();
            params.a = "subs";
            params.b = new ArrayList(subs);
            client.d(params.a(), this);
        }
    }

    /**
     * Starts at minus the validity window, the same value e writes after a failed request.
     */
    public long skuDetailsRefreshTime = -CACHE_VALIDITY_MS;
    /**
     * Four hours, which is 14,400,000 ms.
     */
    private static final long CACHE_VALIDITY_MS = 4 * AlarmManager.INTERVAL_HOUR;

    public long reconnectDelayMs = 1000;

    // reconnects with an exponential backoff capped at 15 minutes
    public final void h() {
        // The delay used is the value before doubling, so successive failures wait 1, 2, 4 … 512
        // s. The next doubling would be 1,024 s, which is capped at 900 s and then stays at 900 s.
        mainHandler.postDelayed(() -> billingClient.e(this), reconnectDelayMs);
        reconnectDelayMs = Math.min(reconnectDelayMs * 2, AlarmManager.INTERVAL_FIFTEEN_MINUTES);
    }

    /**
     * Starts the purchase flow for one SKU. The outcome comes back through d (onPurchasesUpdated).
     */
    public final void launchBillingFlow(Activity activity, String sku) {
        billingClient.launchBillingFlow(activity, sku);
    }

    /**
     * Runs on every resume of the observed lifecycle. It does nothing until c has connected.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        Object initialized_value = this.initialized.getValue();
        Boolean initializedValue = (Boolean) initialized_value;
        // Both a null value and FALSE trigger the two purchase queries again.
        if (connected && (initializedValue == null || !((boolean) initializedValue))) {
            PurchasesQueryListener listener = new PurchasesQueryListener(this, 0);
            a_2 client = this.billingClient;
            client.c("inapp", listener);
            client.c("subs", new PurchasesQueryListener(this, 1));
        }
    }
}
