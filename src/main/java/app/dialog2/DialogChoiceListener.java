/*
 * Click handler for a TitledDialogFragment: mode 0 invokes holder and then dismisses the dialog,
 * and any other mode only dereferences guard before dismissing.
 */
package app.dialog2;

import android.view.View;

public final class DialogChoiceListener implements View.OnClickListener {
    public final int mode;
    public final TitledDialogFragment dialog;

    public DialogChoiceListener(TitledDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TitledDialogFragment dialog = this.dialog;
                // holder is invoked before dismiss, so an exception thrown from it leaves the
                // dialog showing.
                dialog.holder.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                TitledDialogFragment dialog = this.dialog;
                dialog.guard.getClass();
                dialog.dismiss();
                return;
            }
        }
    }
}
