// Stand-in for Google Play services' Scope: an access scope, equal by its name.
package com.google.android.gms.common.api;

public final class Scope {
    public final String scopeUri;

    public Scope(String name) {
        scopeUri = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && scopeUri.equals(((Scope) o).scopeUri);
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
