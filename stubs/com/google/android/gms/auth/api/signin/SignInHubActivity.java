// Stand-in for Google Sign-In's sign-in screen (com.google.android.gms:play-services-auth, not on
// Maven Central): signs in the device's first Google account (AccountManager, type "com.google")
// and answers with it (RESULT_OK); with no Google account on the device it answers cancelled.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            GoogleSignInAccount account = GoogleSignInAccount.of(accounts[0].name, getPackageName());
            account.save(this);
            setResult(RESULT_OK, account.toIntent());
        }
        finish();
    }
}
