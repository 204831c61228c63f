// Stand-in for com.android.billingclient.api.SkuDetailsParams.Builder (shrunk name).
package h2;

import java.util.ArrayList;

public final class i_2 {

    /** SKU type */
    public String a;
    /** SKU list */
    public ArrayList b;

    /** build(): the builder stands for the parameters. */
    public i_2 a() {
        return this;
    }
}
