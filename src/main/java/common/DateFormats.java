package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import prefs.RouterSettings;
import util.AppContext;

/**
 * FastVpnService's settings: its log time format, the DNS servers added to the tunnel and the
 * per-app mode of the routing screen.
 */
public class DateFormats {
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** The DNS servers of the device's active network. */
    public static List<String> getDnsServers() {
        ArrayList<String> servers = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties != null) {
            for (InetAddress address : properties.getDnsServers()) {
                servers.add(address.getHostAddress());
            }
        }
        return servers;
    }

    /** With every app chosen on the routing screen only excluded apps are listed; else only the chosen ones. */
    public static boolean isDisallowListMode() {
        return RouterSettings.isAllSelectedSaved();
    }
}
