// Stand-in for com.google.android.gms.tasks.OnFailureListener (shrunk name).
package y4;

public interface e_2 {
    void o(Exception e);
}
