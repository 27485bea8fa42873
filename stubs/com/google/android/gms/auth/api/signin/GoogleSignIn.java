// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not on Maven Central).
// The sign-in screen (SignInHubActivity) signs in the device's first Google account
// (AccountManager, type "com.google"); with none, sign-in ends as cancelled (12501). The signed-in
// account is kept until signOut().
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: the sign-in flow ended without an account. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The sign-in screen's result: the account it signed in, else failed as cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : GoogleSignInAccount.fromIntent(data);
        return account != null ? Tasks.forResult(account)
                : Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
    }

    /** The account signed in last and not signed out, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignInAccount.load(context);
    }
}
