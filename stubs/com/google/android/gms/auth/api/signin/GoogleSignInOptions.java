// Stand-in for Google sign-in's GoogleSignInOptions: what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope p = new Scope("profile");
    public static final Scope q = new Scope("openid");
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope s = new Scope("https://www.googleapis.com/auth/games");
    /** The default sign-in: the user's id and profile. */
    public static final GoogleSignInOptions t = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(q, p)),
            null, false, false, false, null, null, new HashMap<Integer, com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension>(), null);

    public final ArrayList<Scope> g;
    public final Account h;
    public final boolean i;
    public final boolean j;
    public final boolean k;
    public final String l;
    public final String m;
    public final ArrayList<com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension> n;
    public final String o;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension> extensions, String logSessionId) {
        g = scopes;
        h = account;
        i = idTokenRequested;
        j = serverAuthCodeRequested;
        k = forceCodeForRefreshToken;
        l = serverClientId;
        m = hostedDomain;
        n = new ArrayList<>(extensions.values());
        o = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static Map<Integer, com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension> k(List<com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension> extensions) {
        HashMap<Integer, com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension> map = new HashMap<>();
        if (extensions != null) {
            for (com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension extension : extensions) map.put(extension.a, extension);
        }
        return map;
    }
}
