// Stand-in for com.google.android.gms.tasks.OnSuccessListener (shrunk name).
package y4;

public interface f_2 {
    void b(Object result);
}
