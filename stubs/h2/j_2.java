// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (shrunk name).
package h2;

import java.util.ArrayList;

public interface j_2 {
    /** onSkuDetailsResponse */
    void e(f_2 billingResult, ArrayList skuDetailsList);
}
