// Stand-in for com.google.android.gms.ads.LoadAdError (shrunk name).
package x2;

public final class l_2 extends a_2 {

    public l_2(String message) {
        super(message);
    }
}
