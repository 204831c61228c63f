// Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (shrunk name; v = token).
package m3;

public final class d_2 {

    public String v;

    public d_2(int kind) {
    }
}
