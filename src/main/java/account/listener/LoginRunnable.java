/*
 * Runs one of two login screen actions, selected by mode: 0 starts Google sign-in and any other
 * value shows the progress view. run touches views, so it must run on the main thread.
 */
package account.listener;

public final class LoginRunnable implements java.lang.Runnable {
        public final int mode;
        public final com.mirarex.vpn.account.AccLoginActivity activity;

        public LoginRunnable(com.mirarex.vpn.account.AccLoginActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final void run() {
                // Mode 0 does the same as LoginClickListener's mode 1. The default branch only
                // shows the progress view, which LoginFlowCollector's mode 0 hides when it
                // receives false.
                switch (mode) {
                        case 0:
                                {
                                        int defaultValue = com.mirarex.vpn.account.AccLoginActivity.defaultValue;
                                        activity.startGoogleSignIn();
                                        break;
                                }
                        default:
                                {
                                        int defaultValue1 = com.mirarex.vpn.account.AccLoginActivity.defaultValue;
                                        ((databinding.ActivityAccLoginBinding) activity.getBinding()).progressView.setVisibility(android.view.View.VISIBLE);
                                        break;
                                }
                }
        }
}
