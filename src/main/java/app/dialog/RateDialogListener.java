/*
 * Click handler for a rating CustomDialog. Action 0 notifies onClose and dismisses. Any other
 * action records a positive rating in two preference stores, passes the dialog's context to a
 * helper, notifies onConfirm and then dismisses.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.view.View;

import rating.CustomDialog;
import base.BaseDialog;
import base.ConnectCallback;
import prefs.AppPrefs;
import prefs.Prefs;

/**
 * Rate dialog listener OnClickListener
 *
 */
public final class RateDialogListener implements View.OnClickListener {

    public final int _action;
    public final CustomDialog dialog;

    public RateDialogListener(CustomDialog dialog, int actionType) {
        this._action = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this._action) {
            case 0:
                BaseDialog baseDialog = this.dialog;
                // Here the callback runs before dismissal, the reverse of the order
                // DismissClickListener uses.
                ConnectCallback callback = baseDialog.callback;
                if (callback != null) {
                    callback.onClose();
                }

                baseDialog.dismiss();

                return;
            default:
                CustomDialog forwardDialog = this.dialog;
                SharedPreferences.Editor edit =
                        AppPrefs.get().edit();
                // has_rate_good_key in AppPrefs and pref_rate_app439 through Prefs are both set
                // true, so code reading either store sees the rating.
                edit.putBoolean("has_rate_good_key", true);
                edit.apply();
                Prefs.putBoolean("pref_rate_app439", true);
                com.bumptech.glide.f.q(forwardDialog.getContext());
                ConnectCallback callback2 = forwardDialog.callback;
                if (callback2 != null) {
                    callback2.onConfirm();
                }

                forwardDialog.dismiss();
        }
    }
}
