/*
 * Click handler for MaskDialog selected by action: 0 is the close button and 1 through 5 are the
 * five stars, with any value above 4 landing on the fifth. Every branch first sets the static
 * MaskDialog.clicked flag to record that the user touched the dialog.
 */
package app.dialog;

import android.view.View;

import base.ConnectCallback;

/**
 * Mask dialog click listener
 *
 */
public final class MaskClickListener implements View.OnClickListener {

    public final int _action;
    public final MaskDialog target;

    public MaskClickListener(MaskDialog host, int action) {
        this._action = action;
        this.target = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this._action) {
            // Close dismisses before invoking onClose and skips a null callback.
            case 0:
                MaskDialog.clicked = true;
                MaskDialog base = this.target;
                base.dismiss();
                ConnectCallback callback = base.callback;
                if (callback != null) {
                    callback.onClose();
                }

                return;
            case 1:
                MaskDialog.clicked = true;
                MaskDialog base2 = this.target;
                // Each star branch animates only its own image, passing isFinal as true.
                base2.animateImage(base2.firstImage, true);
                return;
            case 2:
                MaskDialog.clicked = true;
                MaskDialog base3 = this.target;
                base3.animateImage(base3.secondImage, true);
                return;
            case 3:
                MaskDialog.clicked = true;
                MaskDialog base4 = this.target;
                base4.animateImage(base4.thirdImage, true);
                return;
            case 4:
                MaskDialog.clicked = true;
                MaskDialog base5 = this.target;
                base5.animateImage(base5.fourthImage, true);
                return;
            default:
                MaskDialog.clicked = true;
                MaskDialog base6 = this.target;
                base6.animateImage(base6.fifthImage, true);
        }
    }
}
