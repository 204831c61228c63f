// Stand-in for com.android.billingclient.api.BillingClientStateListener (shrunk name).
package h2;

public interface b_2 {
    /** onBillingSetupFinished */
    void c(f_2 billingResult);
}
