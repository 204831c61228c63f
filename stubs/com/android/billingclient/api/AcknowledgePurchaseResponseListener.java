// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener
// (a = onAcknowledgePurchaseResponse).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void a(h2.f_2 billingResult);
}
