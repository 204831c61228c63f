// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (shrunk name). Nothing is
// fetched: a load with an ad unit id fills a plain interstitial, one without fails as a real load
// does, each on the main looper. show() reports the ad shown and then dismissed to its
// full-screen callback, so the app's callback path runs.
package h3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.e31;

public final class a_2 {

    private v9.h_2 callback;

    private a_2() {
    }

    /** InterstitialAd.load */
    public static void a(Context context, String adUnitId, x2.f_2 request, final e31 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.m(new x2.l_2("Invalid ad unit id."));
            } else {
                callback.n(new a_2());
            }
        });
    }

    /** InterstitialAd.setFullScreenContentCallback */
    public void setFullScreenContentCallback(v9.h_2 callback) {
        this.callback = callback;
    }

    /** InterstitialAd.show: shown, then closed. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.K();
                callback.I();
            }
        });
    }
}
