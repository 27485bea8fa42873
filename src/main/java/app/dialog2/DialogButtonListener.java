/*
 * Click handler for a ChoiceDialogFragment: mode 0 invokes the dialog's callback and then
 * dismisses, and any other mode only dereferences keyBlocker before dismissing.
 */
package app.dialog2;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final ChoiceDialogFragment dialog;

    public DialogButtonListener(ChoiceDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ChoiceDialogFragment dialog = this.dialog;
                // The callback runs before dismiss, so an exception thrown from it leaves the
                // dialog showing.
                dialog.callback.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                ChoiceDialogFragment dialog = this.dialog;
                dialog.keyBlocker.getClass();
                dialog.dismiss();
                return;
            }
        }
    }
}
