/*
 * Lets one listener class serve two buttons of a ConfirmDialogFragment, with the mode fixed at
 * construction deciding which branch onClick takes.
 */
package app.dialog2;

import android.view.View;

/**
 * Mode 0 runs callback and then dismisses. Any other mode dismisses without running it.
 */
public final class DialogSelectListener implements View.OnClickListener {
    public final int mode;
    public final ConfirmDialogFragment dialog;

    public DialogSelectListener(ConfirmDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ConfirmDialogFragment dialog = this.dialog;
                // The callback runs while the dialog is still showing, so an exception from it
                // skips the dismiss.
                dialog.callback.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                ConfirmDialogFragment dialog = this.dialog;
                // getClass() only dereferences backKeyHandler, so a null handler throws
                // NullPointerException before dismiss.
                dialog.backKeyHandler.getClass();
                dialog.dismiss();
                return;
            }
        }
    }
}
