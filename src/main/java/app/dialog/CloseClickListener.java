/*
 * Click handler for a CustomDialog whose behavior is chosen by an integer action: action 0 only
 * dismisses the dialog, and any other value first passes the dialog's context to a helper and then
 * dismisses it.
 */
package app.dialog;

import android.view.View;

import rating.CustomDialog;

/**
 * Dismisses the dialog on click
 *
 */
public final class CloseClickListener implements View.OnClickListener {

    public final int _action;
    public final CustomDialog customDialog;

    public CloseClickListener(CustomDialog dialog, int action) {
        this._action = action;
        this.customDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this._action) {
            case 0:
                this.customDialog.dismiss();
                return;
            default:
                CustomDialog forwardDialog = this.customDialog;
                com.bumptech.glide.f.q(forwardDialog.getContext());
                forwardDialog.dismiss();
        }
    }
}
