// Stand-in for com.android.billingclient.api.ConsumeResponseListener (b = onConsumeResponse).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void b(h2.f_2 billingResult);
}
