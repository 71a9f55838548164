// Stand-in for Drive's entry point: its scopes and the two clients for a signed-in account.
package e3;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public final class b_2 {
    public static final Scope a = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope b = new Scope("https://www.googleapis.com/auth/drive.appdata");

    /** Checks that the account was granted a Drive scope. */
    public static void c(GoogleSignInAccount account) {
        if (account == null) throw new NullPointerException("null reference");
        if (!account.o.contains(a) && !account.o.contains(b)) {
            throw new IllegalArgumentException("You must request a Drive scope in order to interact with the Drive API.");
        }
    }

    public static c_2 a(Context context, GoogleSignInAccount account) {
        c(account);
        return new r3.f_2(context, new a_2(account));
    }

    public static h_2 b(Context context, GoogleSignInAccount account) {
        c(account);
        return new r3.l_2(context, new a_2(account));
    }

    /** Client options: the signed-in account. */
    public static final class a_2 {
        public final GoogleSignInAccount a;

        public a_2(GoogleSignInAccount account) {
            a = account;
        }
    }
}
