/*
 * Receives activity results for a ConnectFragment. Mode 0 forwards the raw result code to
 * onVpnPrepareResult. Every other mode calls requestVpnPermission again, but only when the
 * launched screen returned -1 (RESULT_OK).
 */
package app.main2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ConnResultCallback implements ActivityResultCallback<ActivityResult> {

    public final ConnectFragment fragment;
    public final int mode;

    public ConnResultCallback(ConnectFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult p1) {
        // Mode 1 and the default behave the same. Any code other than -1, such as a cancel (0),
        // leaves the fragment untouched.
        ActivityResult result = (ActivityResult) p1;
        switch (mode) {
            case 0:
                fragment.onVpnPrepareResult(result.getResultCode());
                break;
            case 1:
                if (result.getResultCode() == -1) {
                    fragment.requestVpnPermission();
                }
                break;
            default:
                if (result.getResultCode() == -1) {
                    fragment.requestVpnPermission();
                }
                break;
        }
    }
}
