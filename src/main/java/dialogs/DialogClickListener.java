package dialogs;

import android.view.View;

/**
 * Clicks of the paywall's purchase-result dialog: kind 0 the area around the card, kind 1 the
 * confirm button. Both close the dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final CustomDialog dialog;
    public final int kind;

    public DialogClickListener(CustomDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
