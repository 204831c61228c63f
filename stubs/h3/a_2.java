// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (shrunk name). An
// interstitial never fills: every load reports a failure on the main looper.
package h3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.e31;

public final class a_2 {

    private a_2() {
    }

    /** InterstitialAd.load */
    public static void a(Context context, String adUnitId, x2.f_2 request, final e31 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.m(new x2.l_2("No fill."));
            }
        });
    }
}
