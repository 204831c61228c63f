// Stand-in for com.google.android.gms.ads.AdRequest (shrunk name).
package x2;

public final class f_2 {

    public f_2(e2.f_2 builder) {
    }
}
