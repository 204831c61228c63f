// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (shrunk name).
package v9;

public abstract class h_2 {

    /** onAdDismissedFullScreenContent */
    public void I() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void J(x2.a_2 adError) {
    }

    /** onAdShowedFullScreenContent */
    public void K() {
    }
}
