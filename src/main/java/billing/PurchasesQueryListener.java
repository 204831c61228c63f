/*
 * Receives the owned purchases of one SKU type, hands them to the data source with that type's SKU
 * list, and then marks the data source initialized.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.briteren.android.cards.billing.BillingDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

import h2.f_2;

/**
 * Receives the owned purchases of one SKU type (kind 0 = in-app, 1 = subscriptions) and updates
 * the SKU states from them.
 */
public final class PurchasesQueryListener implements PurchasesResponseListener {

    private static final Logger LOG = LoggerFactory.getLogger(PurchasesQueryListener.class);

    public final BillingDataSource dataSource;
    public final int kind;

    public PurchasesQueryListener(BillingDataSource dataSource, int kind) {
        this.dataSource = dataSource;
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(f_2 billingResult, List<Purchase> purchases) {
        // On a non-zero v nothing is processed, and initialized keeps its current value.
        if (billingResult.v != 0) {
            LOG.info("query purchases failed: {} {}", billingResult.v, billingResult.w);
            return;
        }
        // Kind 0 selects inAppSkus; any other kind selects subscriptionSkus.
        dataSource.processPurchases(purchases, kind == 0 ? dataSource.inAppSkus : dataSource.subscriptionSkus);
        // Posted only after processing succeeds, so observers see initialized once purchases are
        // applied.
        dataSource.initialized.postValue(Boolean.TRUE);
    }
}
