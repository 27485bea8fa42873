/*
 * Updates the email verification screen's buttons from observed values, as a Kotlin callback that
 * takes one argument. Mode 0 takes a Boolean that enables or disables the submit button. Any other
 * mode takes a Long count and relabels the send-code button from it.
 */
package account.listener;

import kotlin.Unit;

public final class EmailVerifyConsumer implements kotlin.jvm.functions.Function1 {
        public final int mode;
        public final com.mirarex.vpn.account.AccEmailVerifyActivity activity;

        public EmailVerifyConsumer(com.mirarex.vpn.account.AccEmailVerifyActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final java.lang.Object invoke(java.lang.Object value) {
                switch (mode) {
                        case 0:
                                {
                                        // The Boolean is unboxed into setEnabled, so a null value
                                        // would throw.
                                        java.lang.Boolean on = (java.lang.Boolean) value;
                                        int defaultValue = com.mirarex.vpn.account.AccEmailVerifyActivity.defaultValue;
                                        ((databinding.ActivityEmailVerifyBinding) activity.getBinding()).submitButton.setEnabled(on);
                                        return Unit.INSTANCE;
                                }
                        default:
                                {
                                        java.lang.Long left = (java.lang.Long) value;
                                        int defaultValue2 = com.mirarex.vpn.account.AccEmailVerifyActivity.defaultValue;
                                        java.lang.String text;
                                        // A count of 0 or less restores the fixed label. A
                                        // positive count, for example 42, becomes the format
                                        // argument of another string resource, so the button text
                                        // changes as the count changes.
                                        if (left <= 0L) {
                                                ((databinding.ActivityEmailVerifyBinding) activity.getBinding()).sendCodeButton.setText(2131951694);
                                        } else {
                                                text = activity.getString(2131952734, left);
                                                ((databinding.ActivityEmailVerifyBinding) activity.getBinding()).sendCodeButton.setText(text);
                                        }
                                        return Unit.INSTANCE;
                                }
                }
        }
}
