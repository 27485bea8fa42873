/*
 * Dialog click listener that either forwards a WebView geolocation callback and a String to za_2,
 * or, on the settings screen, checks the text typed into an EditText and opens a debug activity
 * when it matches. first and second change meaning with kind, so each kind needs its matching pair
 * of values.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.widget.EditText;

import com.inmobi.media.za_2;
import com.norvitix.vpn.free.proxy.settings.SettingsActivity;

import util.ToastUtils;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object first;
    public final Object second;

    public PermissionDialogListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 pass the callback, the string, the dialog and the clicked button
                // to za_2.a and za_2.b respectively.
                za_2.a((GeolocationPermissions.Callback) first, (String) second, dialogInterface, which);
                return;
            case 1:
                za_2.b((GeolocationPermissions.Callback) first, (String) second, dialogInterface, which);
                return;
            default:
                // Any other kind expects first to be a SettingsActivity and second to be an
                // EditText.
                int mode = SettingsActivity.DEFAULT_MODE;
                SettingsActivity activity = (SettingsActivity) first;
                // The entered code unlocks the debug info screen
                if (TextUtils.equals(
                        ((EditText) second).getText().toString(), "961234")) {
                    // setPackage, fed with the package name from ToastUtils, limits resolution of
                    // the DEBUG_INFO action to that package; non-matching text does nothing
                    // further here.
                    Intent intent = new Intent();
                    intent.setAction("com.free.allconnect.DEBUG_INFO");
                    intent.setPackage(ToastUtils.getPackageName());
                    activity.startActivity(intent);
                }
        }
    }
}
