// Stand-in for Google sign-in's result reader: the account answered by the sign-in screen, as a task.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

public final class GoogleSignIn {
    /** A task holding the signed-in account, or failed when the intent holds none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskImpl<GoogleSignInAccount> task = new TaskImpl<>();
        String name = data == null ? null : data.getStringExtra(SignInActivity.ACCOUNT);
        if (name == null) {
            // The SDK fails this task with an ApiException that carries a status code, not an
            // IllegalStateException.
            task.setException(new IllegalStateException("Sign-in canceled"));
            return task;
        }
        HashSet<Scope> scopes = new HashSet<>();
        String[] names = data.getStringArrayExtra(SignInActivity.SCOPES);
        if (names != null) {
            for (String scope : names) scopes.add(new Scope(scope));
        }
        task.setResult(new GoogleSignInAccount(name, scopes));
        return task;
    }
}
