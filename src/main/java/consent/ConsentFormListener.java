package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hears that the consent (privacy options) form was dismissed. kind: 1 = opened from the main
 * menu, 2 = opened from the settings.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    private static final Logger LOG = LoggerFactory.getLogger(ConsentFormListener.class);

    public final int kind;

    public ConsentFormListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            LOG.info("consent form error ({}): {}", kind, formError.getMessage());
        } else {
            LOG.info("consent form dismissed ({})", kind);
        }
    }
}
