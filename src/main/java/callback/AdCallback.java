package callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.mirarex.vpn.account.AccLoginActivity;
import com.mirarex.vpn.ads.nativeads.small.NativeAdView;

import account.GoogleSignInViewModel;
import ads.ShowCallback;
import app.report.ReportUtils;

/**
 * Callbacks of several screens, told apart by kind.
 * 17: show listener of a home NativeAdView's ad; a shown ad is passed on to its AdsCallback.
 * 22: result of the Google sign-in screen for AccLoginActivity; the account's id token goes to the
 * server check, a failed or cancelled sign-in ends the login attempt.
 */
public final class AdCallback implements ShowCallback, ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public AdCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        AccLoginActivity activity = (AccLoginActivity) target;
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData())
                    .getResult(ApiException.class);
            GoogleSignInViewModel viewModel = activity.getLoginViewModel().getValue();
            viewModel.verifyGoogleSignIn(account.getIdToken(), account.getEmail(), account.getDisplayName());
        } catch (Exception e) {
            ReportUtils.writeLog("acc sign in result exp = " + e.getMessage());
            activity.onSignInFailed();
        }
    }

    @Override
    public void onAdShowed() {
        NativeAdView view = (NativeAdView) target;
        if (view.adsCallback != null) {
            view.adsCallback.onAdShown();
        }
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(int code) {
    }
}
