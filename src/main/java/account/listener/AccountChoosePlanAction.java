/*
 * Opens the plan chooser from the account screen, as a Kotlin callback that takes no argument. The
 * caller builds it with an activity and a mode. invoke then launches AccChoosePlanActivity from
 * that activity and tags the launch with the screen it started from.
 */
package account.listener;

import kotlin.Unit;

public final class AccountChoosePlanAction implements kotlin.jvm.functions.Function0 {
        /**
         * Fixed at construction and picks the branch in invoke. Both branches do the same work, so
         * every value gives the same launch.
         */
        public final int mode;
        public final com.mirarex.vpn.account.AccountActivity activity;

        public AccountChoosePlanAction(com.mirarex.vpn.account.AccountActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final java.lang.Object invoke() {
                switch (mode) {
                        case 0:
                                {
                                        int requestCode = com.mirarex.vpn.account.AccountActivity.REQUEST_CODE;
                                        android.content.Intent intent = new android.content.Intent(activity, com.mirarex.vpn.account.plan.AccChoosePlanActivity.class);
                                        intent.putExtra("key_start_from", "account");
                                        // The launch uses startActivity, so no result is delivered
                                        // back to this activity. invoke then returns Unit.INSTANCE
                                        // because Function0 must return a value.
                                        activity.startActivity(intent);
                                        return Unit.INSTANCE;
                                }
                        default:
                                {
                                        int requestCode2 = com.mirarex.vpn.account.AccountActivity.REQUEST_CODE;
                                        android.content.Intent intent = new android.content.Intent(activity, com.mirarex.vpn.account.plan.AccChoosePlanActivity.class);
                                        intent.putExtra("key_start_from", "account");
                                        activity.startActivity(intent);
                                        return Unit.INSTANCE;
                                }
                }
        }
}
