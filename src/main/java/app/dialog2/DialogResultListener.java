/*
 * Click handler for a TrialConfirmDialogFragment: mode 0 invokes dismissHandler and then dismisses
 * the dialog, and any other mode only dereferences backKeyHandler before dismissing.
 */
package app.dialog2;

import android.view.View;

public final class DialogResultListener implements View.OnClickListener {
    public final int mode;
    public final TrialConfirmDialogFragment dialog;

    public DialogResultListener(TrialConfirmDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TrialConfirmDialogFragment dialog = this.dialog;
                // dismissHandler runs before dismiss, so an exception thrown from it leaves the
                // dialog showing.
                dialog.dismissHandler.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                TrialConfirmDialogFragment dialog = this.dialog;
                dialog.backKeyHandler.getClass();
                dialog.dismiss();
                return;
            }
        }
    }
}
