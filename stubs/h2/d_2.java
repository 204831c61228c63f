// Stand-in for com.google.android.gms.common.api.internal.TaskApiCall.Builder (shrunk name).
package h2;

public final class d_2 {

    /** the remote call */
    public Object d;
    /** the method key */
    public int c;

    private d_2() {
    }

    /** TaskApiCall.builder() */
    public static d_2 d() {
        return new d_2();
    }

    /** build(): the builder stands for the call it builds. */
    public d_2 b() {
        return this;
    }
}
