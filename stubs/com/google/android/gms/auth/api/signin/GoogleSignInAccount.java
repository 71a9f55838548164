// Stand-in for Google sign-in's GoogleSignInAccount: a signed-in account and the scopes it granted.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class GoogleSignInAccount {
    /** The account name (e-mail address). */
    public final String email;
    /** The granted scopes. */
    public final Set<Scope> grantedScopes;

    public GoogleSignInAccount(String name, Set<Scope> grantedScopes) {
        email = name;
        this.grantedScopes = grantedScopes;
    }
}
