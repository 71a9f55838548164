// Stand-in for Google sign-in's stored sign-in: the last signed-in account, kept in SharedPreferences.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class Storage {
    private static Storage instance;
    private final Context app;
    private final SharedPreferences prefs;
    /** The stored account, or null if nobody signed in. */
    public GoogleSignInAccount savedAccount;

    private Storage(Context context) {
        app = context;
        prefs = context.getSharedPreferences("google-sign-in-standin", Context.MODE_PRIVATE);
        String name = prefs.getString("account", null);
        if (name != null) {
            HashSet<Scope> scopes = new HashSet<>();
            for (String scope : prefs.getStringSet("scopes", new HashSet<String>())) scopes.add(new Scope(scope));
            savedAccount = new GoogleSignInAccount(name, scopes);
        }
    }

    public static synchronized Storage getInstance(Context context) {
        // one store per application, so a new application (as each test's) reads its own preferences
        if (instance == null || instance.app != context.getApplicationContext()) instance = new Storage(context.getApplicationContext());
        return instance;
    }

    /** Stores the account. */
    public synchronized void saveAccount(GoogleSignInAccount account) {
        // Only the name and scopes are kept here, whereas the SDK's store also saves the sign-in
        // options alongside the account.
        Set<String> scopes = new HashSet<>();
        for (Scope scope : account.grantedScopes) scopes.add(scope.scopeUri);
        prefs.edit().putString("account", account.email).putStringSet("scopes", scopes).apply();
        savedAccount = account;
    }
}
