package dialogs;

import android.content.Context;

/**
 * The app's plain dialog (rating.CustomDialog) under the name the paywall imports.
 */
public class CustomDialog extends rating.CustomDialog {
    public CustomDialog(Context context, int themeResId, int kind) {
        super(context, themeResId, kind);
    }
}
