/*
 * Click handler for a CountdownDialogFragment: mode 0 invokes holder and then dismisses the
 * dialog, and any other mode only dereferences guard before dismissing.
 */
package app.dialog2;

import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final int mode;
    public final CountdownDialogFragment dialog;

    public DialogCancelListener(CountdownDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CountdownDialogFragment dialog = this.dialog;
                dialog.holder.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                CountdownDialogFragment dialog = this.dialog;
                // getClass() here acts only as a dereference, so a null guard throws
                // NullPointerException and the dialog stays open.
                dialog.guard.getClass();
                dialog.dismiss();
                return;
            }
        }
    }
}
