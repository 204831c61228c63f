// Stand-in for com.android.billingclient.api.PurchasesResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(h2.f_2 billingResult, List<Purchase> purchases);
}
