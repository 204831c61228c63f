// Stand-in for com.google.android.gms.common.internal.Preconditions (shrunk name).
package s4;

public final class u_2 {

    private u_2() {
    }

    /** checkNotNull */
    public static <T> T l(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotNull with a message */
    public static <T> T k(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** checkState */
    public static void n(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
