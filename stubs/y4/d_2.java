// Stand-in for com.google.android.gms.tasks.OnCompleteListener (shrunk name).
package y4;

public interface d_2 {
    void g(i_2 task);
}
