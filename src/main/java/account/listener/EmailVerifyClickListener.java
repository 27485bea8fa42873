/*
 * Handles the three clicks of the email verification screen, selected by mode: 0 closes the
 * screen, 1 resends the email code through CodeViewModel, and any other mode signs in with the
 * typed one-time code through AccountViewModel. Both request branches read the address from the
 * launching intent's key_email extra, show the progress view, hide the keyboard and start the
 * request in the view model's scope. Results come back through the view models' flows, not through
 * this listener.
 */
package account.listener;

public final class EmailVerifyClickListener implements android.view.View.OnClickListener {
        public final int mode;
        public final com.mirarex.vpn.account.AccEmailVerifyActivity activity;

        public EmailVerifyClickListener(com.mirarex.vpn.account.AccEmailVerifyActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final void onClick(android.view.View view) {
                switch (mode) {
                        case 0:
                                {
                                        int defaultValue = com.mirarex.vpn.account.AccEmailVerifyActivity.defaultValue;
                                        activity.finish();
                                        break;
                                }
                        case 1:
                                {
                                        int defaultValue2 = com.mirarex.vpn.account.AccEmailVerifyActivity.defaultValue;
                                        // error is read once from the view model's LiveData, and
                                        // null counts as 0. A positive value, for example 30,
                                        // blocks resending and shows a toast instead, while 0 or
                                        // less lets the request go ahead.
                                        java.lang.Long it = (java.lang.Long) activity.getEmailViewModel().error.getValue();
                                        long error = (it != null) ? it.longValue() : 0L;
                                        if (error <= 0L) {
                                                java.lang.String email = activity.getIntent().getStringExtra("key_email");
                                                // A missing extra becomes an empty string. A screen
                                                // opened without key_email therefore takes the toast
                                                // branch below and never sends to null.
                                                if (email == null) {
                                                        email = "";
                                                }
                                                if (email.length() == 0) {
                                                        util.ToastUtils.showToast(activity, 2131951716);
                                                } else {
                                                        ((databinding.ActivityEmailVerifyBinding) activity.getBinding()).progressView.setVisibility(android.view.View.VISIBLE);
                                                        // Nothing in this listener hides the progress view
                                                        // again; EmailVerifyFlowCollector calls
                                                        // AccEmailVerifyActivity.hideProgress when it
                                                        // handles results. The keyboard is closed through
                                                        // codeInput's window token with flag 0.
                                                        android.view.View focusView = ((databinding.ActivityEmailVerifyBinding) activity.getBinding()).codeInput;
                                                        android.view.inputmethod.InputMethodManager systemService = (android.view.inputmethod.InputMethodManager) util.AppContext.getContext().getSystemService("input_method");
                                                        // getSystemService may return null, and in that case
                                                        // the keyboard is left open.
                                                        if (systemService != null) {
                                                                systemService.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                                                        }
                                                        account.CodeViewModel emailViewModel = activity.getEmailViewModel();
                                                        // A final copy is needed because email was
                                                        // reassigned above, and a lambda can only capture
                                                        // effectively final locals.
                                                        final java.lang.String sendTo = email;
                                                        // The launch uses viewModelScope, so the request is
                                                        // cancelled if the view model is cleared. onClick
                                                        // returns at once without waiting for the request.
                                                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(emailViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> account.SendEmailCodeContinuationKt.sendEmailCode(sendTo, emailViewModel, continuation));
                                                }
                                        } else {
                                                util.ToastUtils.showToastMessage(activity, 2131951692);
                                        }
                                        break;
                                }
                        default:
                                {
                                        int defaultValue3 = com.mirarex.vpn.account.AccEmailVerifyActivity.defaultValue;
                                        // Uses the same address lookup and empty check as the
                                        // resend branch; only the request that follows differs.
                                        java.lang.String email = activity.getIntent().getStringExtra("key_email");
                                        if (email == null) {
                                                email = "";
                                        }
                                        if (email.length() == 0) {
                                                util.ToastUtils.showToast(activity, 2131951716);
                                        } else {
                                                ((databinding.ActivityEmailVerifyBinding) activity.getBinding()).progressView.setVisibility(android.view.View.VISIBLE);
                                                android.view.View focusView = ((databinding.ActivityEmailVerifyBinding) activity.getBinding()).codeInput;
                                                android.view.inputmethod.InputMethodManager systemService = (android.view.inputmethod.InputMethodManager) util.AppContext.getContext().getSystemService("input_method");
                                                if (systemService != null) {
                                                        systemService.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                                                }
                                                // Only the view model and the address are passed on.
                                                // The typed code reaches this same view model
                                                // through EmailVerifyHelper's setOtp calls.
                                                account.AccountViewModel emailOneTimeViewModel = (account.AccountViewModel) activity.oneTimeViewModel.getValue();
                                                // This is the final copy the lambda captures, needed
                                                // for the same reason as sendTo.
                                                final java.lang.String loginEmail = email;
                                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(emailOneTimeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> account.LoginWithOtpJobKt.loginWithOtp(emailOneTimeViewModel, loginEmail, continuation));
                                        }
                                        break;
                                }
                }
        }
}
