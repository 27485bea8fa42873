/*
 * Base activity that keeps itself in the VpnConnectManager singleton's nodeHistory list while it
 * is alive, and offers a static helper that pushes a ConnectState into that same singleton.
 */
package app.event;

import android.os.Bundle;

import base.BaseActivity;

import java.util.ArrayList;

import vpn.connect.ConnectState;
import vpn.connect.EventSubscriber;
import vpn.connect.VpnConnectManager;

public abstract class EventAwareActivity extends BaseActivity implements EventSubscriber {
    public static void dispatchEvent(ConnectState state) {
        VpnConnectManager.getInstance().setConnectState(state);
    }

    @Override
    public final void onEvent2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList nodeHistory = VpnConnectManager.getInstance().nodeHistory;
        // The contains check keeps at most one entry per activity instance in the shared list.
        if (!nodeHistory.contains(this)) {
            nodeHistory.add(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Being final, onDestroy cannot be overridden to skip this removal, so the list stops
        // holding the destroyed activity.
        VpnConnectManager.getInstance().nodeHistory.remove(this);
    }
}
