// Stand-in for com.free.connect.ProxyService, the "uproxy" engine service of the Y2Proxy/V9Proxy
// modes (a separate native module of the app, not in the tree). No proxy protocol runs here: on
// start it really opens a TCP connection to key_server_ip:key_server_port and holds it until it is
// stopped or the node closes it, so a dead node fails. Its state goes to the app as the broadcast
// "action_update_uproxy_state" (limited to the app's package) with key_state "connecting",
// "connected", "failed" or "disconnected", plus key_error_code / key_error_msg. "com.vpn.stop"
// stops it; "com.vpn.check.state" makes it send its current state again.
package com.free.connect;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ProxyService extends Service {
    public static final String ACTION_STATE = "action_update_uproxy_state";
    public static final String ACTION_STOP = "com.vpn.stop";
    public static final String ACTION_CHECK_STATE = "com.vpn.check.state";

    public static final String STATE_CONNECTING = "connecting";
    public static final String STATE_CONNECTED = "connected";
    public static final String STATE_FAILED = "failed";
    public static final String STATE_DISCONNECTED = "disconnected";

    /** key_error_code of a failed connect; 0 otherwise. */
    public static final int ERROR_CONNECT = 1;

    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final Object lock = new Object();
    private Socket socket;
    private Thread worker;
    private String state = STATE_DISCONNECTED;
    private int errorCode;
    private String errorMsg = "";

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_STOP.equals(intent.getAction())) {
                stopConnection();
            } else if (ACTION_CHECK_STATE.equals(intent.getAction())) {
                String current;
                synchronized (lock) {
                    current = state;
                }
                sendState(current, errorCode, errorMsg);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_STOP);
        filter.addAction(ACTION_CHECK_STATE);
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        final String ip = intent.getStringExtra("key_server_ip");
        final String port = intent.getStringExtra("key_server_port");
        // key_server_mode, key_protocol_ctrl, key_new_protocol, key_show_log and key_vpn_dns
        // configure the real engine's protocol and tunnel; the stand-in only dials the node.
        closeSocket();
        synchronized (lock) {
            state = STATE_CONNECTING;
            errorCode = 0;
            errorMsg = "";
        }
        sendState(STATE_CONNECTING, 0, "");
        worker = new Thread(() -> connect(ip, port), "uproxy-connect");
        worker.start();
        return START_NOT_STICKY;
    }

    private void connect(String ip, String port) {
        Socket s = new Socket();
        try {
            int portNumber = Integer.parseInt(port == null ? "" : port.trim());
            synchronized (lock) {
                socket = s;
            }
            s.connect(new InetSocketAddress(ip, portNumber), CONNECT_TIMEOUT_MS);
        } catch (IOException | RuntimeException e) {
            closeQuietly(s);
            boolean current;
            synchronized (lock) {
                current = socket == s;
                if (current) {
                    socket = null;
                    state = STATE_FAILED;
                    errorCode = ERROR_CONNECT;
                    errorMsg = "dial tcp " + ip + ":" + port + ": " + e.getMessage();
                }
            }
            if (current) {
                sendState(STATE_FAILED, ERROR_CONNECT, errorMsg);
                stopSelf();
            }
            return;
        }
        synchronized (lock) {
            if (socket != s) {
                closeQuietly(s);
                return;
            }
            state = STATE_CONNECTED;
        }
        sendState(STATE_CONNECTED, 0, "");
        // Held until the node closes the connection or the service is stopped.
        try {
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[4096];
            while (in.read(buffer) >= 0) {
                // data from the node is not used by the stand-in
            }
        } catch (IOException ignored) {
            // closed locally or reset by the node
        }
        boolean current;
        synchronized (lock) {
            current = socket == s;
            if (current) {
                socket = null;
                state = STATE_DISCONNECTED;
            }
        }
        closeQuietly(s);
        if (current) {
            sendState(STATE_DISCONNECTED, 0, "connection closed");
            stopSelf();
        }
    }

    private void stopConnection() {
        closeSocket();
        synchronized (lock) {
            state = STATE_DISCONNECTED;
        }
        sendState(STATE_DISCONNECTED, 0, "stopped");
        stopSelf();
    }

    private void closeSocket() {
        Socket s;
        synchronized (lock) {
            s = socket;
            socket = null;
        }
        closeQuietly(s);
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private void sendState(String newState, int code, String msg) {
        Intent intent = new Intent(ACTION_STATE)
                .setPackage(getPackageName())
                .putExtra("key_state", newState)
                .putExtra("key_error_code", code)
                .putExtra("key_error_msg", msg);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        closeSocket();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
