// Stand-in for com.google.android.gms.tasks.Task (Play services Tasks), under the shrunk name the app uses.
package y4;

public abstract class i_2 {

    /** isSuccessful(): true once the task has completed with a result. */
    public abstract boolean g();

    /** getResult(): the result; throws when the task failed. */
    public abstract Object e();

    public abstract Exception getException();
}
