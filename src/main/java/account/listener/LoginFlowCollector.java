/*
 * Applies the login screen's flows to its UI, one flow per mode. A Boolean toggles the progress
 * view, and a Boolean success closes the screen, first opening the trial screen in some cases. An
 * integer error code is logged and, when non-zero, reported to the activity as a failed sign-in.
 */
package account.listener;

import kotlin.Unit;

public final class LoginFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
        public final int mode;
        public final com.mirarex.vpn.account.AccLoginActivity activity;

        public LoginFlowCollector(com.mirarex.vpn.account.AccLoginActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final java.lang.Object emit(java.lang.Object value, kotlin.coroutines.Continuation $completion) {
        switch (mode) {
            case 0:
                {
                        java.lang.Object flag = value;
                        if ((java.lang.Boolean) flag) {
                                int defaultValue = com.mirarex.vpn.account.AccLoginActivity.defaultValue;
                                ((databinding.ActivityAccLoginBinding) activity.getBinding()).progressView.setVisibility(android.view.View.VISIBLE);
                        } else {
                                // The view is set to GONE rather than INVISIBLE, so the hidden
                                // progress view takes no layout space.
                                int defaultValue2 = com.mirarex.vpn.account.AccLoginActivity.defaultValue;
                                ((databinding.ActivityAccLoginBinding) activity.getBinding()).progressView.setVisibility(android.view.View.GONE);
                        }
                        return Unit.INSTANCE;
                }
            case 1:
                {
                        java.lang.Object flag = value;
                        // False is ignored. On true the screen always finishes, and
                        // AccStartTrialActivity is started first only when the static check e.B()
                        // returns true.
                        if ((java.lang.Boolean) flag) {
                                com.bumptech.glide.f.z(activity);
                                if (com.bumptech.glide.e.B()) {
                                        int trialDefaultValue = com.mirarex.vpn.account.plan.AccStartTrialActivity.defaultValue;
                                        activity.startActivity(new android.content.Intent(activity, com.mirarex.vpn.account.plan.AccStartTrialActivity.class));
                                }
                                // finish runs after startActivity, so Back from the trial screen
                                // skips the login screen.
                                activity.finish();
                        }
                        return Unit.INSTANCE;
                }
            default:
                {
                        int it = ((java.lang.Number) value).intValue();
                        // Every code is logged, including 0. Only a non-zero code, for example 12,
                        // goes on to onSignInFailed.
                        app.report.ReportUtils.writeLog("acc login error code = " + it);
                        if (it != 0) {
                                int defaultValue = com.mirarex.vpn.account.AccLoginActivity.defaultValue;
                                activity.onSignInFailed();
                        }
                        return Unit.INSTANCE;
                }
        }
        }
}
