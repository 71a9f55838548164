// Stand-in for Drive's entry point: its scopes and the two clients for a signed-in account.
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.drive.DriveClientImpl;
import com.google.android.gms.internal.drive.DriveResourceClientImpl;

public final class Drive {
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    /** Checks that the account was granted a Drive scope. */
    public static void checkScopes(GoogleSignInAccount account) {
        if (account == null) throw new NullPointerException("null reference");
        if (!account.grantedScopes.contains(SCOPE_FILE) && !account.grantedScopes.contains(SCOPE_APPFOLDER)) {
            throw new IllegalArgumentException("You must request a Drive scope in order to interact with the Drive API.");
        }
    }

    public static DriveClient getDriveClient(Context context, GoogleSignInAccount account) {
        checkScopes(account);
        return new DriveClientImpl(context, new DriveOptions(account));
    }

    public static DriveResourceClient getDriveResourceClient(Context context, GoogleSignInAccount account) {
        checkScopes(account);
        return new DriveResourceClientImpl(context, new DriveOptions(account));
    }

    /** Client options: the signed-in account. */
    public static final class DriveOptions {
        public final GoogleSignInAccount SCOPE_FILE;

        public DriveOptions(GoogleSignInAccount account) {
            SCOPE_FILE = account;
        }
    }
}
