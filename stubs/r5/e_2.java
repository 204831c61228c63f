// Stand-in for the Play Games remote call "get achievements intent" (shrunk name).
package r5;

public final class e_2 {

    public static final e_2 P = new e_2();

    private e_2() {
    }
}
