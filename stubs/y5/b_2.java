// Stand-in for com.google.android.ump.ConsentRequestParameters and its Builder (shrunk name).
package y5;

public final class b_2 {

    /** tagForUnderAgeOfConsent */
    public boolean a;

    /** the Builder */
    public b_2() {
    }

    /** build(): the parameters from a Builder */
    public b_2(b_2 builder) {
        this.a = builder.a;
    }
}
