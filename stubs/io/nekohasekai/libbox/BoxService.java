// Stand-in for io.nekohasekai.libbox.BoxService (sing-box libbox AAR, not on Maven Central).
// No proxy engine runs here. From the sing-box JSON config it takes the first outbound that names
// a server ("server"/"server_port") and, on start(), really opens a TCP connection to it: a dead or
// unreachable node makes start() throw, as sing-box's start does, and the app's service reports
// the failure. On success the connection is held until close(), and the "tun" inbound, if any, is
// handed to the platform's openTun.
package io.nekohasekai.libbox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class BoxService {
    private static final int DEFAULT_CONNECT_TIMEOUT_MS = 5000;

    public final int refnum;
    private final PlatformInterface platform;
    private final JSONObject config;
    private final String server;
    private final int serverPort;
    private final String outboundTag;
    private final int connectTimeoutMs;
    private Socket connection;
    private boolean paused;
    private boolean closed;

    BoxService(String configContent, PlatformInterface platform) throws Exception {
        if (configContent == null || configContent.trim().isEmpty()) {
            throw new Exception("decode config: empty config");
        }
        try {
            config = new JSONObject(configContent);
        } catch (JSONException e) {
            throw new Exception("decode config: " + e.getMessage());
        }
        JSONObject outbound = null;
        JSONArray outbounds = config.optJSONArray("outbounds");
        for (int i = 0; outbounds != null && i < outbounds.length(); i++) {
            JSONObject o = outbounds.optJSONObject(i);
            if (o != null && o.has("server") && o.optInt("server_port", 0) > 0) {
                outbound = o;
                break;
            }
        }
        if (outbound == null) {
            throw new Exception("initialize outbound: no outbound with server and server_port");
        }
        this.platform = platform;
        this.server = outbound.getString("server");
        this.serverPort = outbound.getInt("server_port");
        this.outboundTag = outbound.optString("tag", outbound.optString("type", "proxy"));
        this.connectTimeoutMs = parseDuration(outbound.optString("connect_timeout", ""), DEFAULT_CONNECT_TIMEOUT_MS);
        this.refnum = go.Seq.incRef(this);
    }

    public synchronized void start() throws Exception {
        if (closed) {
            throw new Exception("service closed");
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(server, serverPort), connectTimeoutMs);
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            String msg = "outbound/" + outboundTag + ": dial tcp " + server + ":" + serverPort + ": " + e.getMessage();
            log("ERROR " + msg);
            Libbox.writeStderr(msg);
            throw new Exception("start service: " + msg);
        }
        connection = socket;
        log("INFO outbound/" + outboundTag + ": connected to " + server + ":" + serverPort);
        JSONObject tun = findInbound("tun");
        if (tun != null) {
            platform.openTun(new TunOptions(tun.optInt("mtu", 9000), firstInet4Address(tun)));
        }
    }

    public synchronized void close() throws Exception {
        closed = true;
        if (connection != null) {
            connection.close();
            connection = null;
            log("INFO outbound/" + outboundTag + ": closed");
        }
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void wake() {
        paused = false;
    }

    /** True when a route rule matches on Wi-Fi SSID/BSSID, which needs the location permission. */
    public boolean needWIFIState() {
        JSONObject route = config.optJSONObject("route");
        JSONArray rules = route == null ? null : route.optJSONArray("rules");
        for (int i = 0; rules != null && i < rules.length(); i++) {
            JSONObject rule = rules.optJSONObject(i);
            if (rule != null && (rule.has("wifi_ssid") || rule.has("wifi_bssid"))) {
                return true;
            }
        }
        return false;
    }

    private JSONObject findInbound(String type) {
        JSONArray inbounds = config.optJSONArray("inbounds");
        for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
            JSONObject o = inbounds.optJSONObject(i);
            if (o != null && type.equals(o.optString("type"))) {
                return o;
            }
        }
        return null;
    }

    // sing-box 1.10+ writes "address": [..]; older configs "inet4_address": ".." or [..].
    private static String firstInet4Address(JSONObject tun) {
        for (String key : new String[]{"address", "inet4_address"}) {
            Object v = tun.opt(key);
            JSONArray list = v instanceof JSONArray ? (JSONArray) v : null;
            if (v instanceof String) {
                list = new JSONArray().put(v);
            }
            for (int i = 0; list != null && i < list.length(); i++) {
                String a = list.optString(i);
                if (!a.contains(":")) {
                    return a;
                }
            }
        }
        return null;
    }

    // Go durations as sing-box writes them: "300ms", "5s", "1m".
    private static int parseDuration(String s, int def) {
        try {
            if (s.endsWith("ms")) return Integer.parseInt(s.substring(0, s.length() - 2));
            if (s.endsWith("s")) return (int) (Double.parseDouble(s.substring(0, s.length() - 1)) * 1000);
            if (s.endsWith("m")) return (int) (Double.parseDouble(s.substring(0, s.length() - 1)) * 60000);
        } catch (NumberFormatException ignored) {
        }
        return def;
    }

    private void log(String message) {
        if (platform != null) {
            platform.writeLog(message);
        }
    }
}
