// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (shrunk name).
package y4;

public final class j_2 {

    /** The task this source completes. */
    public final q_2 a = new q_2();

    public void setResult(Object result) {
        a.setResult(result);
    }

    public void setException(Exception e) {
        a.setException(e);
    }
}
