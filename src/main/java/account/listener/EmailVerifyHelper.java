package account.listener;

/**
 * Listener of the email-verify screen's code input.
 */
public final class EmailVerifyHelper extends base.BaseHelper {
        public final com.mirarex.vpn.account.AccEmailVerifyActivity activity;

        public EmailVerifyHelper(com.mirarex.vpn.account.AccEmailVerifyActivity activity) {
                this.activity = activity;
        }

        /** The typed code is the one the sign-in sends (otp); the sign-in button is enabled once it is complete. */
        @java.lang.Override
        public void onInput(java.lang.String text) {
                ((account.AccountViewModel) activity.oneTimeViewModel.getValue()).setOtp(text);
                activity.getEmailViewModel().getLoading().setValue(text.length() == ((databinding.ActivityEmailVerifyBinding) activity.getBinding()).codeInput.getCodeLength());
        }
}
