package rating;

import android.content.Context;

import base.BaseDialog;
import listeners.RetryCallback;

/**
 * Plain app dialog whose content and buttons are set up by the caller (rate prompt, version
 * update, billing result). kind tells which of them it is.
 */
public class CustomDialog extends BaseDialog {
    public final int kind;
    /** Told once the dialog has been dismissed. */
    public RetryCallback dismissListener;

    public CustomDialog(Context context, int themeResId, int kind) {
        super(context, themeResId);
        this.kind = kind;
        setOnDismissListener(dialog -> {
            if (dismissListener != null) {
                dismissListener.retry();
            }
        });
    }
}
