// Stand-in for com.google.android.gms.tasks.Task (Play services Tasks).
package com.google.android.gms.tasks;

public abstract class Task {

    /** True once the task has completed with a result. */
    public abstract boolean isSuccessful();

    /** The result; throws when the task failed. */
    public abstract Object getResult();

    public abstract Exception getException();
}
