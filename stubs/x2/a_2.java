// Stand-in for com.google.android.gms.ads.AdError (shrunk name; b = the message).
package x2;

public class a_2 {

    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
