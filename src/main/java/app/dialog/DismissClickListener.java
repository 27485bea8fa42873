/*
 * Click handler that dismisses a CustomDialog and then notifies the callback it inherits from
 * BaseDialog: action 0 reports onConfirm, and every other action reports onClose.
 */
package app.dialog;

import android.view.View;

import rating.CustomDialog;
import base.BaseDialog;
import base.ConnectCallback;

/**
 * Dialog dismiss click listener
 *
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int _action;
    public final CustomDialog dialog;

    public DismissClickListener(CustomDialog customDialog, int i) {
        this._action = i;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this._action) {
            case 0:
                // The dialog is dismissed before the callback runs, and a null callback is
                // skipped, so the click still closes the dialog when no listener is attached.
                BaseDialog baseDialog = this.dialog;
                baseDialog.dismiss();
                ConnectCallback callback = baseDialog.callback;
                if (callback != null) {
                    callback.onConfirm();
                }

                return;
            default:
                BaseDialog dialog2 = this.dialog;
                dialog2.dismiss();
                ConnectCallback callback2 = dialog2.callback;
                if (callback2 != null) {
                    callback2.onClose();
                }

        }
    }
}
