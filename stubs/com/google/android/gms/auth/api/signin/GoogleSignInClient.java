// Stand-in for Google sign-in's GoogleSignInClient: makes the intent of the sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;


public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Starts SignInActivity asking for the options' scopes. */
    public Intent getSignInIntent() {
        String[] scopes = new String[options.scopes.size()];
        for (int n = 0; n < scopes.length; n++) scopes[n] = options.scopes.get(n).scopeUri;
        // Only the scope names are passed on, and the options' other settings are dropped.
        return new Intent(context, SignInActivity.class).putExtra(SignInActivity.SCOPES, scopes);
    }
}
