/*
 * Closes the CountdownDialog held as the target of a CallbackDispatcher when run. All three action
 * branches do the same work: fire the dialog's onClose callback, clear it, then dismiss the
 * dialog.
 */
package app.dialog;

import app.push.CallbackDispatcher;
import base.BaseDialog;
import base.ConnectCallback;

/**
 * Countdown dismiss runnable
 *
 */
public final class DismissRunnable implements Runnable {

    public final int _action;
    public final CallbackDispatcher dispatcher;

    public DismissRunnable(CallbackDispatcher holder, int action) {
        this._action = action;
        this.dispatcher = holder;
    }

    @Override
    public final void run() {
        CallbackDispatcher dispatcher = this.dispatcher;
        switch (this._action) {
            case 0:
                // The cast requires the dispatcher's target to be a CountdownDialog; any other
                // target type throws ClassCastException.
                BaseDialog baseDialog = (CountdownDialog) dispatcher.target;
                int kind = CountdownDialog.kind;
                ConnectCallback callback = baseDialog.callback;
                if (callback != null) {
                    callback.onClose();
                    // Clearing the callback after calling it means a second run, whether from
                    // another branch or a repeated post, dismisses without notifying onClose
                    // again.
                    baseDialog.callback = null;
                }

                baseDialog.dismiss();
                return;
            case 1:
                BaseDialog dialog2 = (CountdownDialog) dispatcher.target;
                int kindInner = CountdownDialog.kind;
                ConnectCallback cbInner = dialog2.callback;
                if (cbInner != null) {
                    cbInner.onClose();
                    dialog2.callback = null;
                }

                dialog2.dismiss();
                return;
            default:
                BaseDialog baseDialogDefault = (CountdownDialog) dispatcher.target;
                int kindDefault = CountdownDialog.kind;
                ConnectCallback callbackDefault = baseDialogDefault.callback;
                if (callbackDefault != null) {
                    callbackDefault.onClose();
                    baseDialogDefault.callback = null;
                }

                baseDialogDefault.dismiss();
        }
    }
}
