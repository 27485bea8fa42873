/*
 * Applies the connecting screen's sign-in flows to its UI, with each instance collecting the one
 * flow its mode selects. A loading flag toggles the loading overlay, a success flag calls
 * onSignInSuccess, and an integer error code calls onSignInFailed. emit changes views directly, so
 * the flows must be collected on the main thread.
 */
package account.listener;

import kotlin.Unit;

public final class ConnectingFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
        public final int mode;
        public final com.mirarex.vpn.account.AccountConnectingActivity activity;

        public ConnectingFlowCollector(com.mirarex.vpn.account.AccountConnectingActivity activity, int mode) {
                this.mode = mode;
                this.activity = activity;
        }

        @java.lang.Override
        public final java.lang.Object emit(java.lang.Object value, kotlin.coroutines.Continuation $completion) {
        switch (mode) {
            case 0:
                {
                        java.lang.Object flag = value;
                        // The value is unboxed straight from Boolean, so every emitted value must
                        // be a non-null Boolean.
                        if ((java.lang.Boolean) flag) {
                                int requestCode = com.mirarex.vpn.account.AccountConnectingActivity.REQUEST_CODE;
                                ((databinding.ActivityAccountConnectingBinding) activity.getBinding()).loadingView.setVisibility(android.view.View.VISIBLE);
                                ((databinding.ActivityAccountConnectingBinding) activity.getBinding()).loadingText.setText(2131951644);
                        } else {
                                // On false the overlay is set to GONE, so it takes no layout
                                // space, and the loading text keeps whatever it last showed.
                                int requestCode2 = com.mirarex.vpn.account.AccountConnectingActivity.REQUEST_CODE;
                                ((databinding.ActivityAccountConnectingBinding) activity.getBinding()).loadingView.setVisibility(android.view.View.GONE);
                        }
                        return Unit.INSTANCE;
                }
            case 1:
                {
                        java.lang.Object flag = value;
                        // Only true acts. A false emission is ignored and leaves the screen as it
                        // is.
                        if ((java.lang.Boolean) flag) {
                                int requestCode3 = com.mirarex.vpn.account.AccountConnectingActivity.REQUEST_CODE;
                                activity.onSignInSuccess();
                        }
                        return Unit.INSTANCE;
                }
            default:
                {
                        int intValue = ((java.lang.Number) value).intValue();
                        // Zero means no error and is ignored. Any other code, for example 3, calls
                        // onSignInFailed.
                        if (intValue != 0) {
                                int requestCode4 = com.mirarex.vpn.account.AccountConnectingActivity.REQUEST_CODE;
                                activity.onSignInFailed();
                        }
                        return Unit.INSTANCE;
                }
        }
        }
}
