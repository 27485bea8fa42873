/*
 * Packs the arguments for one deferred call into a Runnable. The first constructor takes kind 0 or
 * 1 from the caller, and run then forwards a list, a map, an object, a mode and a Context to the
 * matching a overload of a bb handler. The second constructor always sets kind 2, which starts
 * ProxyService with server settings. The generic fields are reused per kind, so their meaning
 * depends on which constructor filled them.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;

import com.free.connect.ProxyService;
import com.my.target.bb;
import com.my.target.h0_2;

import app.report.ReportUtils;
import vpn.connect.VpnConnectManager;
import vpn.connect.ConnectState;
import vpn.connection.ConnectManager;

import java.util.List;
import java.util.Map;

/** Runnables that forward to a bb handler or start the ProxyService. */
public final class ServiceStarter implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;
    public final Object option;
    public final int mode;
    public final Object context;

    /**
     * kind must be 0 or 1 to reach a bb overload. Any other value reaches the ProxyService branch,
     * and the cast of the bb target fails there.
     */
    public ServiceStarter(bb manager, List promoBeans, Map bannerMap,
                          Object campaign, int mode, Context context, int kind) {
        this.kind = kind;
        this.target = manager;
        this.data = promoBeans;
        this.extra = bannerMap;
        this.option = campaign;
        this.mode = mode;
        this.context = context;
    }

    public ServiceStarter(VpnConnectManager owner, String ip, String port, int mode,
                          String protocol, String dns) {
        // Fields are filled in a different order than in the first constructor: option holds the
        // protocol control string and context holds the DNS string, and run reads them back from
        // the same slots.
        this.kind = 2;
        this.target = owner;
        this.data = ip;
        this.extra = port;
        this.mode = mode;
        this.option = protocol;
        this.context = dns;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                ((bb) target).a(
                        (List) data, (Map) extra, (h0_2) option, mode, (Context) context);
                return;
            case 1:
                ((bb) target).a(
                        (List) data, (Map) extra, (com.my.target.o_2) option, mode, (Context) context);
                return;
            default: // ProxyService startup
                String ip = (String) data;
                String port = (String) extra;
                int psMode = mode;
                String protocolCtrl = (String) option;
                String dns = (String) context;

                VpnConnectManager owner = (VpnConnectManager) target;
                Context ctx = owner.context;

                try {
                    ConnectManager cm = ConnectManager.getInstance();
                    cm.getClass();
                    // The settings are written to the report log before the start, with debug
                    // always printed as false.
                    ReportUtils.writeLog("cam uproxy ip = " + ip + " port = " + port
                            + " mode = " + psMode + " debug = " + false
                            + " ctrl = " + protocolCtrl + " d = " + dns);
                    Intent i = new Intent(ctx, ProxyService.class);
                    i.putExtra("key_server_ip", ip);
                    i.putExtra("key_server_port", port);
                    i.putExtra("key_server_mode", psMode);
                    ConnectManager cmx = ConnectManager.getInstance();
                    cmx.getClass();
                    // The show-log extra is fixed false and the new-protocol extra fixed true, and
                    // the other values pass through unchanged.
                    i.putExtra("key_show_log", false);
                    i.putExtra("key_new_protocol", true);
                    i.putExtra("key_protocol_ctrl", protocolCtrl);
                    i.putExtra("key_vpn_dns", dns);
                    ctx.startService(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If building the intent or startService throws, the exception is printed and
                    // the owner's state is set to DISABLED.
                    owner.setConnectState(ConnectState.DISABLED);
                }
                return;
        }
    }
}
