/*
 * Click handler for a PrimaryDialogFragment: mode 0 invokes holder and then dismisses the dialog,
 * and any other mode only dereferences guard before dismissing.
 */
package app.dialog2;

import android.view.View;

public final class DialogOptionListener implements View.OnClickListener {
    public final int mode;
    public final PrimaryDialogFragment dialog;

    public DialogOptionListener(PrimaryDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PrimaryDialogFragment dialog = this.dialog;
                dialog.holder.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                PrimaryDialogFragment dialog = this.dialog;
                // A null guard makes this call throw NullPointerException, so the dismiss below
                // would not run.
                dialog.guard.getClass();
                dialog.dismiss();
                return;
            }
        }
    }
}
