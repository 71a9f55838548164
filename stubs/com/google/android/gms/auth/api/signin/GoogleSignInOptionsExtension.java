// Stand-in for Google sign-in's options extension: extra sign-in options of one type.
package com.google.android.gms.auth.api.signin;

/**
 * The SDK's extension is an interface whose type comes from getExtensionType().
 */
public class GoogleSignInOptionsExtension {
    /** The extension type, the key of the options' extension map. */
    public final int type;

    public GoogleSignInOptionsExtension(int type) {
        this.type = type;
    }
}
