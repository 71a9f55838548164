// Stand-in for Drive's entry point: its scopes and the two clients for a signed-in account.
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Scope a = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope b = new Scope("https://www.googleapis.com/auth/drive.appdata");

    /** Checks that the account was granted a Drive scope. */
    public static void c(GoogleSignInAccount account) {
        if (account == null) throw new NullPointerException("null reference");
        if (!account.o.contains(a) && !account.o.contains(b)) {
            throw new IllegalArgumentException("You must request a Drive scope in order to interact with the Drive API.");
        }
    }

    public static DriveClient a(Context context, GoogleSignInAccount account) {
        c(account);
        return new com.google.android.gms.internal.drive.DriveClientImpl(context, new DriveOptions(account));
    }

    public static DriveResourceClient b(Context context, GoogleSignInAccount account) {
        c(account);
        return new com.google.android.gms.internal.drive.DriveResourceClientImpl(context, new DriveOptions(account));
    }

    /** Client options: the signed-in account. */
    public static final class DriveOptions {
        public final GoogleSignInAccount a;

        public DriveOptions(GoogleSignInAccount account) {
            a = account;
        }
    }
}
