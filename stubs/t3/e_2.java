// Stand-in for com.google.android.gms.common.GoogleApiAvailability (shrunk name): Play services
// count as available, so the menus that need them show.
package t3;

import android.content.Context;

public final class e_2 {

    public static final e_2 d = new e_2();

    private e_2() {
    }

    /** isGooglePlayServicesAvailable: 0 = SUCCESS. */
    public int d(Context context) {
        return 0;
    }
}
