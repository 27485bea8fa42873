/*
 * Handles the clicks of the one-time email login screen, selected by mode: 0 closes the screen, 1
 * clears the email field, and 2 passes the activity and the label "email login issue" to another
 * helper. Any other mode validates the address and asks for a login code by email. Validation
 * reads the address held by the view model rather than the field's text, and an invalid address
 * puts an error on the field instead.
 */
package account.listener;

public final class LoginOnetimeClickListener implements android.view.View.OnClickListener {
        public final int mode;
        public final com.mirarex.vpn.account.AccLoginOnetimeActivity activity;

        public LoginOnetimeClickListener(com.mirarex.vpn.account.AccLoginOnetimeActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final void onClick(android.view.View view) {
                android.text.Editable it;
                switch (mode) {
                        case 0:
                                {
                                        int defaultValue = com.mirarex.vpn.account.AccLoginOnetimeActivity.defaultValue;
                                        activity.finish();
                                        break;
                                }
                        case 1:
                                {
                                        int defaultValue2 = com.mirarex.vpn.account.AccLoginOnetimeActivity.defaultValue;
                                        it = ((databinding.ActivityLoginOnetimeBinding) activity.getBinding()).emailInput.getText();
                                        // getText can return null, so the clear is guarded.
                                        if (it != null) {
                                                it.clear();
                                        }
                                        break;
                                }
                        case 2:
                                {
                                        int defaultValue1 = com.mirarex.vpn.account.AccLoginOnetimeActivity.defaultValue;
                                        com.bumptech.glide.c.F(activity, "email login issue");
                                        break;
                                }
                        default:
                                {
                                        int defaultValue = com.mirarex.vpn.account.AccLoginOnetimeActivity.defaultValue;
                                        java.lang.String email = activity.getOnetimeViewModel().email;
                                        // A null or empty address skips the pattern check and
                                        // falls through to the error below.
                                        if (email != null && email.length() > 0) {
                                                if (java.util.regex.Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email) == true) {
                                                        ((databinding.ActivityLoginOnetimeBinding) activity.getBinding()).progressView.setVisibility(android.view.View.VISIBLE);
                                                        android.view.View focusView = ((databinding.ActivityLoginOnetimeBinding) activity.getBinding()).emailInput;
                                                        // The keyboard is hidden through the email field's
                                                        // window token. If no InputMethodManager is
                                                        // returned, the keyboard stays open.
                                                        android.view.inputmethod.InputMethodManager systemService = (android.view.inputmethod.InputMethodManager) util.AppContext.getContext().getSystemService("input_method");
                                                        if (systemService != null) {
                                                                systemService.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                                                        }
                                                        account.AccountViewModel viewModel = activity.getOnetimeViewModel();
                                                        // sendEmailCode takes only the view model, which
                                                        // holds the validated address. It runs in
                                                        // viewModelScope, so it is cancelled along with the
                                                        // view model, and onClick does not wait for it.
                                                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> account.SendEmailCodeJobKt.sendEmailCode(viewModel, continuation));
                                                        // This break skips the error below, so only invalid
                                                        // input reaches that error.
                                                        break;
                                                }
                                        }
                                        // empty or malformed address
                                        ((databinding.ActivityLoginOnetimeBinding) activity.getBinding()).emailInput.setError(activity.getString(2131951716));
                                        break;
                                }
                }
        }
}
