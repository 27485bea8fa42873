/*
 * Handles the results of the email verification screen's requests, one flow per mode. Mode 0
 * handles a sent code by confirming it and restarting the resend countdown. Modes 1 and 2 handle a
 * finished sign-in identically and close the screen on success, while any other mode turns an
 * integer error code into a toast. Every branch except mode 0 with false hides the progress view
 * that EmailVerifyClickListener shows.
 */
package account.listener;

import kotlin.Unit;

public final class EmailVerifyFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
        public final int mode;
        public final com.mirarex.vpn.account.AccEmailVerifyActivity activity;

        public EmailVerifyFlowCollector(com.mirarex.vpn.account.AccEmailVerifyActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final java.lang.Object emit(java.lang.Object value, kotlin.coroutines.Continuation $completion) {
        switch (mode) {
            case 0:
                {
                        java.lang.Object flag = value;
                        // Only true acts. False leaves the progress view showing and the old
                        // countdown running.
                        if ((java.lang.Boolean) flag) {
                                util.ToastUtils.showToast(activity, 2131951773);
                                int defaultValue = com.mirarex.vpn.account.AccEmailVerifyActivity.defaultValue;
                                account.CodeViewModel codeViewModel = activity.getEmailViewModel();
                                android.os.CountDownTimer timer = codeViewModel.countDownTimer;
                                // The previous timer is cancelled first; otherwise it would keep
                                // firing alongside the new one.
                                if (timer != null) {
                                        timer.cancel();
                                }
                                // restart the 60-second resend countdown
                                codeViewModel.countDownTimer = new account.SecondsCountdown(codeViewModel, 60L * 1000);
                                // The new timer is stored before it starts, so a later resend can
                                // find it and cancel it.
                                codeViewModel.countDownTimer.start();
                                com.mirarex.vpn.account.AccEmailVerifyActivity.hideProgress(activity);
                        }
                        return Unit.INSTANCE;
                }
            case 1:
                {
                        java.lang.Object flag = value;
                        if ((java.lang.Boolean) flag) {
                                int defaultValue1 = com.mirarex.vpn.account.AccEmailVerifyActivity.defaultValue;
                                // On success the progress view is hidden before finish. On failure
                                // it is only hidden, so the screen stays open.
                                com.bumptech.glide.f.z(activity);
                                com.mirarex.vpn.account.AccEmailVerifyActivity.hideProgress(activity);
                                activity.finish();
                        } else {
                                com.mirarex.vpn.account.AccEmailVerifyActivity.hideProgress(activity);
                        }
                        return Unit.INSTANCE;
                }
            case 2:
                {
                        java.lang.Object flag = value;
                        if ((java.lang.Boolean) flag) {
                                int defaultValue1 = com.mirarex.vpn.account.AccEmailVerifyActivity.defaultValue;
                                com.bumptech.glide.f.z(activity);
                                com.mirarex.vpn.account.AccEmailVerifyActivity.hideProgress(activity);
                                activity.finish();
                        } else {
                                com.mirarex.vpn.account.AccEmailVerifyActivity.hideProgress(activity);
                        }
                        return Unit.INSTANCE;
                }
            default:
                {
                        int code = ((java.lang.Number) value).intValue();
                        // Codes 2003 and 2001 show the same message, any other non-zero code (for
                        // example 500) shows a generic one, and 0 shows nothing. The progress view
                        // is hidden in every case.
                        if (code == 2003) {
                                util.ToastUtils.showToastMessage(activity, 2131951657);
                        } else if (code == 2001) {
                                util.ToastUtils.showToastMessage(activity, 2131951657);
                        } else if (code != 0) {
                                util.ToastUtils.showToastMessage(activity, 2131951725);
                        }
                        com.mirarex.vpn.account.AccEmailVerifyActivity.hideProgress(activity);
                        return Unit.INSTANCE;
                }
        }
        }
}
