// Stand-in for com.google.android.gms.ads.AdRequest.Builder (shrunk name).
package e2;

public final class f_2 {

    public f_2(int kind) {
    }
}
