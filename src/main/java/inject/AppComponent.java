package inject;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.briteren.android.cards.billing.BillingDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import billing.SkuState;

/**
 * The app's billing component: it owns the BillingDataSource for the remove-ads purchase and
 * publishes whether that purchase is owned.
 */
public final class AppComponent {

    private static final Logger LOG = LoggerFactory.getLogger(AppComponent.class);

    /** The in-app product that removes the ads. */
    public static final String REMOVE_ADS_SKU = "remove_ads";

    public final BillingDataSource billingDataSource;

    /** True once the remove-ads purchase is owned; no value until billing has answered. */
    public final MutableLiveData<Boolean> adState = new MutableLiveData<>();

    public AppComponent(Application application) {
        billingDataSource = new BillingDataSource(application, new String[]{REMOVE_ADS_SKU});
        LiveData<SkuState> removeAdsState = (LiveData<SkuState>) billingDataSource.skuStateMap.get(REMOVE_ADS_SKU);
        removeAdsState.observeForever(new Observer<SkuState>() {
            @Override
            public void onChanged(SkuState state) {
                adState.setValue(state == SkuState.SKU_STATE_PURCHASED
                        || state == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
            }
        });
    }

    /** Starts the remove-ads purchase flow. */
    public void purchaseRemoveAds(Activity activity) {
        LOG.info("purchase remove ads");
        billingDataSource.launchBillingFlow(activity, REMOVE_ADS_SKU);
    }
}
