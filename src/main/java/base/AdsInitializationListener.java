/*
 * Logs when the ads SDK reports that initialization has finished.
 */
package base;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hears that the Mobile Ads SDK has finished initializing (PrineRaApplication.initAds).
 */
public final class AdsInitializationListener implements OnInitializationCompleteListener {

    private static final Logger LOG = LoggerFactory.getLogger(AdsInitializationListener.class);

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status argument is not read, so only the completion is logged.
        LOG.info("ads initialized");
    }
}
