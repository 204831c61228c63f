// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (shrunk name).
package h2;

import java.util.List;

public interface h_2 {
    /** onPurchasesUpdated */
    void d(f_2 billingResult, List purchases);
}
