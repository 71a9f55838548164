// Stand-in for Google sign-in's result reader: the account answered by the sign-in screen, as a task.
package r2;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;

public final class a_2 {
    /** A task holding the signed-in account, or failed when the intent holds none. */
    public static v3.f_2<GoogleSignInAccount> a(Intent data) {
        v3.s_2<GoogleSignInAccount> task = new v3.s_2<>();
        String name = data == null ? null : data.getStringExtra(SignInActivity.ACCOUNT);
        if (name == null) {
            task.i(new IllegalStateException("Sign-in canceled"));
            return task;
        }
        HashSet<Scope> scopes = new HashSet<>();
        String[] names = data.getStringArrayExtra(SignInActivity.SCOPES);
        if (names != null) {
            for (String scope : names) scopes.add(new Scope(scope));
        }
        task.j(new GoogleSignInAccount(name, scopes));
        return task;
    }
}
