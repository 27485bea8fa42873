package account.listener;

/**
 * Keeps a reference to the email-verify activity and adds no behaviour of its own.
 */
public final class EmailVerifyHelper extends base.BaseHelper {
        public final com.mirarex.vpn.account.AccEmailVerifyActivity activity;

        public EmailVerifyHelper(com.mirarex.vpn.account.AccEmailVerifyActivity activity) {
                this.activity = activity;
        }
}
