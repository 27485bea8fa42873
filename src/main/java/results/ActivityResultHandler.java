package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.main2.ConnectFragment;

import com.norvitix.vpn.free.proxy.main.MainActivity;

import vpn.connect.ConnectState;
import vpn.connect.VpnConnectManager;

/**
 * Activity result of the main screen. Kind 3 is the server list: a new pick (RESULT_OK) connects
 * to it, at once when no connection runs, otherwise after the running one has stopped (the connect
 * fragment's vpnPending).
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ActivityResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 3:
            default: {
                MainActivity activity = (MainActivity) target;
                ConnectFragment fragment = activity.getCurrentFragment();
                if (result.getResultCode() != Activity.RESULT_OK || fragment == null) {
                    return;
                }
                activity.currentServerView.refreshDisplay();
                if (VpnConnectManager.getConnectionStatus() == ConnectState.DISABLED) {
                    fragment.requestVpnPermission();
                } else {
                    fragment.setVpnPending(true);
                    VpnConnectManager.stopBox();
                }
                break;
            }
        }
    }
}
