/*
 * Routes clicks from several screens through one listener. The int type picks a branch, and target
 * is cast to the object that branch expects. Type 0 drives the connect button from the current
 * VpnConnectManager state: it requests VPN permission, cancels a stalled connect, confirms a
 * disconnect, or aborts selection and disconnecting. Types 1 and 3 and the default close the
 * target activity. Type 2 hands the click and view to ErrorView.
 */
package app.main2;

import android.app.ActivityManager;
import android.view.View;

import com.free.connect.ProxyService;
import com.mirarex.vpn.account.plan.AccWebViewActivity;
import com.norvitix.vpn.free.proxy.ads.info.InfoActivity;
import com.norvitix.vpn.free.proxy.main.servers.ServerListTabActivity;
import com.yandex.div.core.view2.errors.ErrorView;

import java.util.List;

import app.event.EventAwareActivity;
import app.report.ReportUtils;
import util.AppContext;
import vpn.connect.ConnectState;
import vpn.connect.ManagerRunnable;
import vpn.connect.VpnConnectManager;
import vpn.connection.ConnectManager;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. target must be the class that branch casts to, or the click
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ButtonClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                ConnectFragment fragment = (ConnectFragment) target;
                ConnectState state = VpnConnectManager.getConnectionStatus();
                if (state == ConnectState.DISABLED) {
                    fragment.requestVpnPermission();
                } else if (state == ConnectState.CONNECTING) {
                    VpnConnectManager manager = VpnConnectManager.getInstance();
                    String name = ProxyService.class.getName();
                    boolean serviceRunning = false;
                    try {
                        // Integer.MAX_VALUE asks for every running service entry. A null list or
                        // any exception leaves serviceRunning false, which makes the cancel branch
                        // below run.
                        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) AppContext.get()
                                .getSystemService("activity")).getRunningServices(Integer.MAX_VALUE);
                        if (runningServices != null) {
                            for (ActivityManager.RunningServiceInfo info : runningServices) {
                                if (name.equals(info.service.getClassName())) {
                                    serviceRunning = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // treated as not running
                    }
                    if (!manager.getProxyConnecting() || !serviceRunning) {
                        ConnectManager.getInstance().setPaused(false);
                        ConnectManager.getInstance().pending = false;
                        VpnConnectManager stopping = VpnConnectManager.getInstance();
                        ConnectManager.getInstance().setPaused(false);
                        // The state is set to DISCONNECTING first. ManagerRunnable with mode 0 is
                        // then posted on the manager's handler to run 500 ms later.
                        stopping.setConnectState(ConnectState.DISCONNECTING);
                        stopping.handler.postDelayed(new ManagerRunnable(stopping, 0), 500L);
                    }
                } else if (state == ConnectState.CONNECTED) {
                    // The disconnect is reported before the confirm dialog appears, so the report
                    // is sent even if that dialog is then dismissed.
                    VpnConnectManager.getInstance().reportDisconnect();
                    fragment.showDisconnectConfirm();
                } else if (state == ConnectState.SELECTING) {
                    ConnectManager.getInstance().setPaused(false);
                    EventAwareActivity.dispatchEvent(ConnectState.DISABLED);
                    VpnConnectManager.stopBox();
                } else if (state == ConnectState.DISCONNECTING) {
                    EventAwareActivity.dispatchEvent(ConnectState.DISABLED);
                    VpnConnectManager.stopBox();
                    // The button is disabled here and re-enabled by LocationRetryTask mode 1 after
                    // 1000 ms, so taps within that second are not handled.
                    fragment.connectButton.setEnabled(false);
                    ReportUtils.writeLog("conn frg btn disabled");
                    fragment.mainHandler.postDelayed(new LocationRetryTask(fragment, 1), 1000L);
                }
                break;
            }
            case 1: {
                ((ServerListTabActivity) target).finish();
                break;
            }
            case 2: {
                ErrorView.a((ErrorView) target, v);
                break;
            }
            case 3: {
                ((InfoActivity) target).finish();
                break;
            }
            default: {
                ((AccWebViewActivity) target).finish();
                break;
            }
        }
    }
}
