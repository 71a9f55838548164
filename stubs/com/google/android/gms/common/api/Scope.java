// Stand-in for Google Play services' Scope: an access scope, equal by its name.
package com.google.android.gms.common.api;

public final class Scope {
    public final String a;

    public Scope(String name) {
        a = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && a.equals(((Scope) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
