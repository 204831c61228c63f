/*
 * Handles the result of consuming or acknowledging one purchase. On success, b marks each of the
 * purchase's SKUs unpurchased and a marks them purchased and acknowledged, by posting to the
 * matching LiveData in the data source's skuStateMap. On failure the result is only logged.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.briteren.android.cards.billing.BillingDataSource;

import androidx.lifecycle.MutableLiveData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import h2.f_2;

/**
 * Receives the answer to consuming (b) or acknowledging (a) one purchase and updates the states of
 * its SKUs.
 */
public final class PurchaseResponseListener implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    private static final Logger LOG = LoggerFactory.getLogger(PurchaseResponseListener.class);

    public final BillingDataSource dataSource;
    public final Purchase purchase;

    public PurchaseResponseListener(BillingDataSource dataSource, Purchase purchase) {
        this.dataSource = dataSource;
        this.purchase = purchase;
    }

    /** A consumed purchase can be bought again. */
    @Override
    public void b(f_2 billingResult) {
        // Any non-zero v is logged together with w and leaves every SKU state as it was.
        if (billingResult.v != 0) {
            LOG.info("consume failed: {} {}", billingResult.v, billingResult.w);
            return;
        }
        setSkuStates(SkuState.SKU_STATE_UNPURCHASED);
    }

    @Override
    public void a(f_2 billingResult) {
        if (billingResult.v != 0) {
            LOG.info("acknowledge failed: {} {}", billingResult.v, billingResult.w);
            return;
        }
        setSkuStates(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
    }

    private void setSkuStates(SkuState state) {
        // Each string from purchase.b() is used as a key into skuStateMap.
        for (String sku : purchase.b()) {
            MutableLiveData skuState = (MutableLiveData) dataSource.skuStateMap.get(sku);
            // A SKU without a state entry in the map is skipped rather than added.
            if (skuState != null) {
                // postValue may be called from any thread; observers get the value later on the
                // main thread.
                skuState.postValue(state);
            }
        }
    }
}
