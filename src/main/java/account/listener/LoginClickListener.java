/*
 * Handles the login screen's clicks, selected by mode: 0 closes the screen, 1 starts Google
 * sign-in on the activity, and any other mode switches to the one-time email login screen.
 */
package account.listener;

public final class LoginClickListener implements android.view.View.OnClickListener {
        /**
         * Fixed at construction and picks the onClick branch; every value above 1 takes the
         * default branch.
         */
        public final int mode;
        public final com.mirarex.vpn.account.AccLoginActivity activity;

        public LoginClickListener(com.mirarex.vpn.account.AccLoginActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final void onClick(android.view.View view) {
                switch (mode) {
                        case 0:
                                {
                                        int defaultValue = com.mirarex.vpn.account.AccLoginActivity.defaultValue;
                                        activity.finish();
                                        break;
                                }
                        case 1:
                                {
                                        int defaultValue = com.mirarex.vpn.account.AccLoginActivity.defaultValue;
                                        activity.startGoogleSignIn();
                                        break;
                                }
                        default:
                                {
                                        int defaultValue2 = com.mirarex.vpn.account.AccLoginActivity.defaultValue;
                                        activity.startActivity(new android.content.Intent(activity, com.mirarex.vpn.account.AccLoginOnetimeActivity.class));
                                        // Finishing after the launch removes the login screen from
                                        // the back stack, so Back from the one-time screen does
                                        // not return to it.
                                        activity.finish();
                                        break;
                                }
                }
        }
}
