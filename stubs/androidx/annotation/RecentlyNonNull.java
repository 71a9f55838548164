// Stand-in for androidx.annotation.RecentlyNonNull: a marker that a value is never null.
package androidx.annotation;

public @interface RecentlyNonNull {}
