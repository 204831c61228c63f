// Stand-in for com.google.android.gms.tasks.TaskExecutors (shrunk name).
package y4;

public final class k_2 {

    /** TaskExecutors.MAIN_THREAD */
    public static final s4.o_2 a = new s4.o_2();

    private k_2() {
    }
}
