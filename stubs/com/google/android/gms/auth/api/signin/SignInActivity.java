// Stand-in for Google sign-in's sign-in screen: asks for an account name and grants the requested
// scopes; the account is stored (com.google.android.gms.auth.api.signin.internal.Storage) and answered with RESULT_OK. A stored account that already
// holds every requested scope is answered at once, without asking.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import com.google.android.gms.auth.api.signin.internal.Storage;

public class SignInActivity extends Activity {
    public static final String SCOPES = "scopes";
    public static final String ACCOUNT = "account";

    public EditText nameField;
    public Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount stored = Storage.getInstance(this).savedAccount;
        if (stored != null && stored.grantedScopes.containsAll(requested())) {
            answer(stored);
            return;
        }
        setTitle("Sign in");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameField = new EditText(this);
        nameField.setHint("Account name");
        okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameField.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    nameField.setError("Enter an account name");
                    return;
                }
                // Any non-blank name becomes the account, with no check, and is granted every
                // requested scope; the SDK signs in a real Google account instead.
                answer(new GoogleSignInAccount(name, requested()));
            }
        });
        layout.addView(nameField);
        layout.addView(okButton);
        setContentView(layout);
    }

    private HashSet<Scope> requested() {
        HashSet<Scope> scopes = new HashSet<>();
        String[] names = getIntent().getStringArrayExtra(SCOPES);
        if (names != null) {
            for (String scope : names) scopes.add(new Scope(scope));
        }
        return scopes;
    }

    private void answer(GoogleSignInAccount account) {
        Storage.getInstance(this).saveAccount(account);
        String[] scopes = new String[account.grantedScopes.size()];
        int n = 0;
        for (Scope scope : account.grantedScopes) scopes[n++] = scope.scopeUri;
        setResult(RESULT_OK, new Intent().putExtra(ACCOUNT, account.email).putExtra(SCOPES, scopes));
        finish();
    }
}
