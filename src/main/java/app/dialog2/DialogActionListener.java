/*
 * Click handler for a CardDialogFragment: mode 0 invokes the dialog's callback and then dismisses
 * it, and any other mode only touches keyBlocker before dismissing.
 */
package app.dialog2;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final CardDialogFragment dialog;

    public DialogActionListener(CardDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CardDialogFragment dialog = this.dialog;
                dialog.callback.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                CardDialogFragment dialog = this.dialog;
                // getClass() only dereferences keyBlocker, so a null field throws
                // NullPointerException here and dismiss is never reached.
                dialog.keyBlocker.getClass();
                dialog.dismiss();
                return;
            }
        }
    }
}
