package app.ui;

import android.app.Activity;
import android.view.View;

import base.BaseDialog;
import io.nekohasekai.sfa.R;

/**
 * Confirm/notice dialog that is its own click listener: OK dismisses and confirms, cancel
 * dismisses and closes, a tap on the root view (notice, kind 1) only dismisses.
 */
public class ActivityConnector extends BaseDialog implements View.OnClickListener {
    public final int kind;

    public ActivityConnector(Activity activity, int themeResId, int kind) {
        super(activity, themeResId);
        this.kind = kind;
    }

    /**
     * Shows the disconnect confirmation (the layout of the main screen's disconnect dialog); the
     * caller sets the callback that runs on OK / cancel.
     */
    public static ActivityConnector from(Activity activity) {
        ActivityConnector dialog = new ActivityConnector(activity, R.style.Theme_App_Dialog, 3);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.connect_dialog_layout);
        dialog.findViewById(R.id.action_ok_btn).setOnClickListener(dialog);
        dialog.findViewById(R.id.action_cancel_btn).setOnClickListener(dialog);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        dismiss();
        if (callback == null) {
            return;
        }
        if (id == R.id.action_ok_btn) {
            callback.onConfirm();
        } else if (id == R.id.action_cancel_btn) {
            callback.onClose();
        }
    }
}
