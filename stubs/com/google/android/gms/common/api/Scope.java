// Stand-in for com.google.android.gms.common.api.Scope (an OAuth scope name).
package com.google.android.gms.common.api;

public final class Scope {

    public final String name;

    /**
     * An empty name is not rejected here, unlike the Play services Scope, which checks for one.
     */
    public Scope(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && name.equals(((Scope) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
