/*
 * Lets one listener class serve two buttons of an ActionDialogFragment, with the mode fixed at
 * construction deciding which branch onClick takes.
 */
package app.dialog2;

import android.view.View;

/**
 * Mode 0 invokes callback first and then dismisses. All other modes dismiss without invoking callback.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final int mode;
    public final ActionDialogFragment dialog;

    public DialogConfirmListener(ActionDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ActionDialogFragment dialog = this.dialog;
                // The callback runs while the dialog is still showing, so an exception from it
                // skips the dismiss.
                dialog.callback.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                ActionDialogFragment dialog = this.dialog;
                // getClass() only dereferences guard, so a null guard throws NullPointerException
                // before dismiss.
                dialog.guard.getClass();
                dialog.dismiss();
                return;
            }
        }
    }
}
