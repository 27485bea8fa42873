package com.leaf.and.aleaf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.text.TextUtils;
import android.util.Base64;

import androidx.activity.l_2;
import androidx.activity.n_2;
import androidx.annotation.Keep;
import androidx.appcompat.widget.x0_2;

import com.google.android.gms.internal.measurement.b9_2;

import collections.CollectionAddKt;
import collections.CollectionUtils;

import common.DateFormats;

import config.AppConfig;

import app.http.HttpClientProvider;

import connection.NotificationHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import logger.Logger;

import org.json.JSONObject;

import proxy.ProxyConnectionTask;

import prefs.Prefs;

import text.StringUtils;

import util.AppContext;
import util.FileUtils;
import util.ToastUtils;

import vpn.ConfigParser;
import vpn.NetworkCheckTask;

/**
 * Foreground VPN service that writes a config for the native leaf library and runs it on a TUN
 * interface. It also serves local proxy connections on localPort and reports its state to the app
 * through ACTION_STATE_CHANGE broadcasts.
 */
public final class SimpleVpnService extends VpnService {
    public static final int defaultFlag = 0;
    public StateReceiver receiver;
    public Thread workerThread;
    public ServerSocket serverSocket;
    public boolean ignoreLastTest;
    public boolean unusedFlag;

    public final AtomicBoolean running = new AtomicBoolean();
    public final AtomicBoolean starting = new AtomicBoolean();
    public String configName = "";
    public int localPort = 1086;

    /**
     * Handles stop, state-change and reset requests sent within the app while the service is
     * alive.
     */
    public final class StateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null intent or action becomes "", which matches no case, so the broadcast is
            // ignored.
            String action = intent == null ? "" : intent.getAction();
            if (action == null) {
                action = "";
            }
            switch (action) {
                case "com.norvitix.vpn.free.proxy.ACTION_STOP":
                    // Stops only when both the Java flag and the native check agree that the
                    // tunnel is up.
                    if (running.get() && isRunning()) {
                        stopInBackground();
                    }
                    break;
                case "com.norvitix.vpn.free.proxy.ACTION_STATE_CHANGE":
                    String state = intent == null ? "" : intent.getStringExtra("key_state");
                    if (state == null) {
                        state = "";
                    }
                    // Only "mud_started" leads to further work. Every other state value is ignored
                    // here.
                    if (Intrinsics.areEqual(state, "mud_started")) {
                        // With the check setting at 1, a network check runs on the IO dispatcher.
                        // Otherwise success is reported at once. Either way the app receives a
                        // follow-up state.
                        if (Prefs.getInt("key_check_network", 1) == 1) {
                            try {
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                                        CoroutineStart.DEFAULT, new NetworkCheckTask(SimpleVpnService.this, null));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            broadcastState("mud_test_success", "conn success");
                        }
                    }
                    break;
                case "com.norvitix.vpn.free.proxy.ACTION_RESET_CLIENT":
                    // Unlike the stop case, either the Java flag or the native check is enough to
                    // re-send the current state.
                    if (running.get() || isRunning()) {
                        broadcastState("mud_update_state", "");
                    }
                    break;
            }
        }
    }

    @Keep
    private final native int runLeaf(String configData);

    @Keep
    private final native boolean stopLeaf();

    @Keep
    private final native boolean isLeafRunning();

    /**
     * Loads the "channel" native library so that runLeaf, stopLeaf and isLeafRunning can bind.
     * Repeated loads in the same class loader have no further effect.
     */
    public SimpleVpnService() {
        System.loadLibrary("channel");
    }

    /**
     * Wraps the native query so that a failure reads as "not running" and does not propagate.
     */
    public final boolean isRunning() {
        try {
            return isLeafRunning();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public final void onCreate() {
        super.onCreate();

        receiver = new StateReceiver();

        // From API 33 the receiver flag keeps these actions from being delivered by other apps.
        // Apps targeting newer releases must pass an export flag for runtime receivers.
        if (Build.VERSION.SDK_INT >= 33) {
            // BroadcastReceiver.RECEIVER_NOT_EXPORTED
            registerReceiver(receiver, new IntentFilter("com.norvitix.vpn.free.proxy.ACTION_STATE_CHANGE"), 4);
            registerReceiver(receiver, new IntentFilter("com.norvitix.vpn.free.proxy.ACTION_RESET_CLIENT"), 4);
            registerReceiver(receiver, new IntentFilter("com.norvitix.vpn.free.proxy.ACTION_STOP"), 4);
        } else {
            registerReceiver(receiver, new IntentFilter("com.norvitix.vpn.free.proxy.ACTION_STATE_CHANGE"));
            registerReceiver(receiver, new IntentFilter("com.norvitix.vpn.free.proxy.ACTION_RESET_CLIENT"));
            registerReceiver(receiver, new IntentFilter("com.norvitix.vpn.free.proxy.ACTION_STOP"));
        }

        if (NotificationHelper.instance == null) {
            NotificationHelper.instance = new NotificationHelper();
        }

        // The notification is posted in onCreate so the service is in the foreground before any
        // start command is handled.
        startForeground(2, NotificationHelper.instance.build(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Shutdown runs on a new thread, so the native stop and the socket close may finish after
        // the receiver has been unregistered.
        stopInBackground();
        unregisterReceiver(receiver);
    }

    @Override
    public final void onRevoke() {
        super.onRevoke();
        // When the user or system revokes VPN permission, a running tunnel is torn down.
        if (running.get() && isRunning()) {
            stopInBackground();
        }
    }

    public final void stopInBackground() {
        new Thread(new n_2(this, 5)).start();
    }

    /**
     * Every state broadcast also carries the ignore-last-test flag of the most recent start
     * command.
     */
    public final void broadcastState(String state, String error) {
        Intent intent = new Intent("com.norvitix.vpn.free.proxy.ACTION_STATE_CHANGE");
        intent.putExtra("key_state", state);
        intent.putExtra("key_error_msg", error);
        intent.putExtra("key_ignore_last_test", ignoreLastTest);
        // Restricting the broadcast to one package keeps other apps from receiving it.
        intent.setPackage(ToastUtils.getAppPackage());
        sendBroadcast(intent);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null result means VPN permission has not been granted, so nothing is started.
        // START_NOT_STICKY stops the system from restarting the service with a null intent after
        // it is killed.
        if (prepare(this) != null) {
            SimpleDateFormat dateFormat = DateFormats.format;
            return START_NOT_STICKY;
        }

        String action = intent == null ? null : intent.getAction();
        // A stop request arriving as a start command is handled here, before any config extras are
        // read.
        if (Intrinsics.areEqual(action, "com.norvitix.vpn.free.proxy.ACTION_STOP")) {
            SimpleDateFormat dateFormat = DateFormats.format;
            stopInBackground();
            return START_NOT_STICKY;
        }

        ignoreLastTest = intent == null ? false : intent.getBooleanExtra("xxxxoooooooxxoo", false);

        String name = intent == null ? null : intent.getStringExtra("xxxxooooox");
        if (name == null) {
            name = "";
        }
        configName = name;

        String configContent = "";
        String configContentGson = "";
        boolean usePreLoaded = false;

        if (intent != null) {
            String temp = intent.getStringExtra("xxxxoooo");
            configContent = temp == null ? "" : temp;

            String temp2 = intent.getStringExtra("xxxxooooooo");
            configContentGson = temp2 == null ? "" : temp2;

            boolean tempBool = intent.getBooleanExtra("xxxxoooooooxx", false);
            usePreLoaded = tempBool;
        }

        // The plain config is required unless preloaded mode is on, and preloaded mode requires
        // the second config instead. Either gap is reported as a start error.
        if ((!usePreLoaded && configContent.length() == 0) || (usePreLoaded && configContentGson.length() == 0)) {
            broadcastState("mud_start_error", "invalid config");
            return START_NOT_STICKY;
        }

        // A missing or non-positive stored port falls back to 1086.
        int port = Prefs.getInt("pref_key_mud_free_port_1", 0);
        if (port <= 0) {
            port = 1086;
        }
        localPort = port;
        // Set before the worker threads start so that they can observe it.
        starting.set(true);

        // A new worker is created only when none exists or the previous one has terminated, so
        // repeated start commands do not stack workers.
        if (workerThread == null || (workerThread != null ? workerThread.getState() : null) == Thread.State.TERMINATED) {
            Thread thread = new Thread(new x0_2(this, 3));
            thread.start();
            workerThread = thread;
        }

        final String finalConfigContent = configContent;
        final String finalConfigContentGson = configContentGson;
        final boolean finalUsePreLoaded = usePreLoaded;

        // Building the tunnel and the config runs off the main thread, because establish() and the
        // native start may block.
        new Thread(() -> startLeafConfig(this, finalConfigContent, finalConfigContentGson, finalUsePreLoaded)).start();

        new Thread(new l_2(this, 5)).start();

        return START_NOT_STICKY;
    }

    /**
     * Stops any running native tunnel, then accepts connections on the loopback port. Each
     * accepted connection is handed to its own ProxyConnectionTask thread.
     */
    public static void runProxyServer(SimpleVpnService service) {
        try {
            // The tunnel counts as active if either the Java flag or the native check says so. The
            // loop then polls every 200 ms until the native side reports it has stopped.
            boolean active = service.running.get() || service.isRunning();
            SimpleDateFormat dateFormat = DateFormats.format;
            if (active) {
                service.stopLeaf();
                while (service.isRunning()) {
                    Thread.sleep(200L);
                }
            }

            try {
                service.serverSocket = new ServerSocket(service.localPort, 50, InetAddress.getByName("127.0.0.1"));
                while (true) {
                    ServerSocket socket = service.serverSocket;
                    if (socket == null) {
                        throw new RuntimeException("socket is null");
                    }
                    // Closing the socket in stopVpn ends this loop. A blocked accept() then
                    // throws, and the catch below absorbs it.
                    if (socket.isClosed()) {
                        SimpleDateFormat closedFormat = DateFormats.format;
                        return;
                    }
                    ServerSocket current = service.serverSocket;
                    new Thread(new ProxyConnectionTask(current != null ? current.accept() : null, service)).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only the bind throws this (the port is taken): the start has failed.
                if (e instanceof BindException) {
                    service.broadcastState("mud_start_error", String.valueOf(e.getMessage()));
                }
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Stops the native tunnel and waits for it in 200 ms steps, closes the proxy socket,
     * interrupts the worker, and leaves the foreground. The flags are cleared and "mud_stopped" is
     * broadcast last, so listeners hear of the stop only after teardown.
     */
    public static void stopVpn(SimpleVpnService service) throws IOException, InterruptedException {
        if (!service.running.get() && !service.isRunning()) {
            // not running
        } else {
            service.stopLeaf();
            while (service.isRunning()) {
                Thread.sleep(200L);
            }
        }

        ServerSocket s = service.serverSocket;
        if (s != null) s.close();

        Thread worker = service.workerThread;
        if (worker != null) {
            worker.interrupt();
        }

        service.stopForeground(true);
        service.stopSelf();
        service.running.set(false);
        service.starting.set(false);

        service.broadcastState("mud_stopped", "");
        SimpleDateFormat dateFormat = DateFormats.format;
    }

    /**
     * Builds the TUN interface, fills the asset template "go.config" with the port, user agent,
     * host lists and proxy nodes, and hands it to runLeaf. A non-zero result is reported as
     * "mud_start_error".
     */
    public static void startLeafConfig(SimpleVpnService service, String configBase64, String vmessBase64Direct, boolean usePreLoaded) {
        try {
            SimpleDateFormat dateFormat = DateFormats.format;
            VpnService.Builder builder = service.new Builder()
                    .setSession(ToastUtils.getAppName())
                    .setMtu(1500)
                    .addAddress("10.255.0.1", 30)
                    .addRoute("0.0.0.0", 0);

            // Bypass mode excludes the listed apps. Otherwise only the listed apps are routed.
            if (DateFormats.isDisallowListMode()) {
                List<String> disallowed = b9_2.j();
                Objects.toString(disallowed);
                for (String pkg : disallowed) {
                    try {
                        // A package that cannot be added is logged and skipped, so one bad entry
                        // does not stop the VPN.
                        builder.addDisallowedApplication(pkg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                for (String pkg : b9_2.i()) {
                    try {
                        builder.addAllowedApplication(pkg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // establish() returns null when the app is not prepared for VPN. The tun-fd line then
            // gets 0.
            ParcelFileDescriptor pfd = builder.establish();
            int port = service.localPort;

            // Truncates the output log at each start.
            FileUtils.write(new File(AppContext.getContext().getFilesDir(), "mud_output_log.txt"), "", false);

            Context ctx = AppContext.getContext();
            String configStr = null;
            try {
                InputStream is = ctx.getAssets().open("go.config");
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                configStr = new String(bos.toByteArray());
                is.close();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            StringBuilder sb = new StringBuilder(configStr);
            // Each insertion goes right after its key, and the offset is the key's length. For
            // example, "port" found at index 10 gives an insert point of 14, producing "port =
            // 1086".
            String updatedConfig = sb.insert(StringUtils.indexOf(configStr, "port", 0, false, 6) + 4, (" = " + port)).toString();

            String defaultUa = "messenger-s1-" + HttpClientProvider.getUserAgent();
            String ua = Prefs.getString("key_user_agent", defaultUa);
            StringBuilder sbua = new StringBuilder(updatedConfig);

            // 15 is the length of "HTTP_USER_AGENT". The stored user agent wins over the default.
            String updatedConfig2 = sbua.insert(StringUtils.indexOf(updatedConfig, "HTTP_USER_AGENT", 0, false, 6) + 15, " = ".concat(ua)).toString();

            // If fewer than 20 hosts are configured, two random entries are drawn from each of the
            // five groups per pass.
            ArrayList hosts = CollectionUtils.toArrayList(AppConfig.getHostList());

            // Too few hosts: top up with two random fallback addresses from each group
            if (hosts.isEmpty() || hosts.size() < 20) {
                List<String> firstGroup = StringUtils.split("172.67.157.125, 103.21.244.126, 172.67.174.101, 173.245.49.135, 172.67.157.219, 103.21.244.31, 172.67.250.251, 103.21.244.33, 172.67.252.52, 103.21.244.23, 103.21.244.24, 103.21.244.236, 103.21.244.242, 103.21.244.247, 173.245.49.132, 172.64.144.222, 103.21.244.64, 173.245.49.16, 173.245.49.29, 172.67.58.197, 172.67.39.0, 172.67.13.14, 103.21.244.220, 103.21.244.0, 172.64.157.73, 172.67.116.106, 172.67.86.27, 103.21.244.190, 103.21.244.83, 103.21.244.221, 172.67.28.202, 173.245.49.143, 103.21.244.164, 172.64.153.53, 172.67.166.220, 172.67.45.95, 103.21.244.143, 172.67.179.106, 103.21.244.12, 103.21.244.244, 172.64.153.208, 173.245.49.237, 103.21.244.157, 103.21.244.212, 103.21.244.8, 173.245.49.76, 172.67.62.157, 103.21.244.174, 173.245.49.66, 172.67.220.58, 103.21.244.118, 172.67.198.195, 103.21.244.53, 103.21.244.206, 103.21.244.248, 173.245.49.150, 172.67.95.21, 172.67.214.108, 103.21.244.43, 173.245.49.229, 103.21.244.162, 173.245.49.159, 172.67.189.10, 103.21.244.245, 172.67.154.23, 172.67.93.208, 103.21.244.176, 173.245.49.155, 103.21.244.209, 172.64.155.50, 173.245.49.238, 172.67.62.240, 172.67.16.20, 103.21.244.227, 103.21.244.16, 172.67.209.242, 173.245.49.123, 172.67.36.82, 172.67.27.165, 103.21.244.111, 173.245.49.231, 172.67.190.77, 103.21.244.49, 173.245.49.63, 103.21.244.163, 172.67.180.114, 103.21.244.230, 172.64.157.153, 172.67.60.153, 103.21.244.108, 172.67.3.49, 103.21.244.86, 173.245.49.4, 172.67.8.99, 172.67.15.16, 173.245.49.74, 103.21.244.239, 103.21.244.68, 103.21.244.210, 173.245.49.149", new String[]{", "}, 0, 6);
                List<String> secondGroup = StringUtils.split("173.245.49.209, 172.67.79.153, 172.67.169.82, 173.245.49.102, 103.21.244.112, 173.245.49.147, 103.21.244.203, 103.21.244.171, 172.67.152.123, 103.21.244.7, 103.21.244.127, 173.245.49.1, 103.21.244.20, 103.21.244.218, 173.245.49.96, 172.67.122.62, 103.21.244.56, 173.245.49.75, 172.67.198.125, 103.21.244.91, 103.21.244.195, 172.67.0.54, 172.67.25.117, 172.64.157.71, 103.21.244.165, 173.245.49.10, 103.21.244.40, 173.245.49.225, 172.67.163.134, 103.21.244.224, 172.67.207.131, 172.67.116.0, 172.67.111.132, 173.245.49.124, 172.67.50.67, 103.21.244.189, 103.21.244.52, 103.21.244.253, 172.67.29.16, 103.21.244.103, 103.21.244.150, 173.245.49.21, 172.67.124.83, 172.67.48.240, 103.21.244.202, 103.21.244.38, 103.21.244.27, 173.245.49.60, 103.21.244.26, 172.67.113.34, 172.67.83.125, 173.245.49.39, 172.64.86.3, 103.21.244.243, 172.64.91.136, 103.21.244.137, 103.21.244.191, 172.67.34.251, 103.21.244.185, 172.67.145.44, 103.21.244.238, 103.21.244.79, 172.67.179.87, 172.67.43.245, 173.245.49.220, 172.67.121.247, 172.67.59.64, 173.245.49.145, 172.67.67.139, 103.21.244.250, 103.21.244.88, 103.21.244.92, 103.21.244.55, 103.21.244.160, 172.67.170.161, 172.67.114.137, 103.21.244.3, 103.21.244.62, 103.21.244.215, 173.245.49.127, 103.21.244.73, 172.67.182.145, 103.21.244.76, 172.67.3.75, 172.67.5.62, 103.21.244.129, 172.67.141.33, 172.67.104.170, 172.64.115.222, 173.245.49.100, 172.67.221.255, 103.21.244.19, 172.67.20.50, 103.21.244.63, 103.21.244.156, 173.245.49.32, 103.21.244.4, 103.21.244.10, 172.67.48.105, 103.21.244.201", new String[]{", "}, 0, 6);
                List<String> thirdGroup = StringUtils.split("172.67.154.247, 103.21.244.71, 172.67.18.252, 172.67.191.106, 173.245.49.186, 103.21.244.124, 172.67.215.174, 172.67.166.124, 172.67.75.49, 103.21.244.214, 103.21.244.59, 103.21.244.75, 172.67.199.188, 103.21.244.84, 172.67.111.116, 103.21.244.194, 103.21.244.222, 103.21.244.211, 172.67.119.85, 172.67.170.146, 173.245.49.217, 103.21.244.167, 173.245.49.139, 173.245.49.165, 172.66.43.67, 103.21.244.113, 172.67.215.22, 172.67.113.239, 172.67.77.15, 103.21.244.114, 172.67.28.110, 103.21.244.135, 172.67.227.212, 172.67.53.70, 172.67.73.220, 103.21.244.107, 103.21.244.18, 172.67.41.10, 173.245.49.67, 172.64.146.232, 172.66.41.141, 173.245.49.103, 172.67.184.204, 172.67.82.110, 103.21.244.116, 173.245.49.236, 172.67.36.222, 103.21.244.246, 172.67.108.227, 172.67.24.70, 172.67.221.37, 172.67.168.186, 173.245.49.108, 173.245.49.154, 103.21.244.14, 103.21.244.177, 103.21.244.130, 103.21.244.34, 103.21.244.241, 103.21.244.95, 173.245.49.94, 172.67.24.90, 172.67.163.96, 173.245.49.46, 173.245.49.248, 103.21.244.147, 173.245.49.166, 172.67.182.177, 172.67.58.162, 172.67.95.66, 103.21.244.125, 103.21.244.94, 173.245.49.53, 172.67.190.52, 172.67.87.73, 172.67.88.63, 172.67.81.151, 172.67.12.82, 172.67.26.53, 172.67.181.13, 103.21.244.145, 103.21.244.240, 173.245.49.148, 103.21.244.2, 103.21.244.28, 173.245.49.18, 172.67.53.177, 172.67.92.125, 172.67.231.207, 172.67.63.24, 172.67.180.155, 172.67.126.151, 173.245.49.99, 103.21.244.144, 172.67.186.72, 103.21.244.104, 172.67.174.127, 103.21.244.199, 173.245.49.125, 173.245.49.2", new String[]{", "}, 0, 6);
                List<String> fourthGroup = StringUtils.split("103.21.244.166, 103.21.244.252, 173.245.49.119, 173.245.49.160, 173.245.49.126, 172.67.46.129, 103.21.244.183, 103.21.244.48, 172.64.83.183, 103.21.244.181, 172.67.221.182, 173.245.49.176, 173.245.49.196, 172.67.231.211, 173.245.49.106, 173.245.49.133, 103.21.244.235, 172.67.58.34, 173.245.49.179, 173.245.49.101, 172.67.251.4, 172.67.231.85, 172.64.158.161, 172.67.40.232, 172.67.141.141, 173.245.49.52, 103.21.244.128, 172.67.101.24, 172.66.41.43, 103.21.244.80, 172.67.62.172, 172.67.254.87, 103.21.244.140, 103.21.244.96, 103.21.244.36, 103.21.244.200, 172.66.40.135, 172.67.237.49, 172.67.49.42, 103.21.244.21, 103.21.244.213, 103.21.244.234, 172.64.89.138, 172.67.22.254, 103.21.244.168, 172.67.195.236, 172.67.221.90, 172.67.194.67, 172.67.201.182, 173.245.49.72, 103.21.244.187, 103.21.244.30, 103.21.244.154, 172.67.59.136, 172.67.33.59, 103.21.244.193, 172.67.64.47, 172.67.213.44, 103.21.244.219, 173.245.49.163, 173.245.49.105, 172.67.169.40, 172.67.195.239, 172.67.146.232, 103.21.244.1, 103.21.244.173, 172.67.242.153, 173.245.49.6, 103.21.244.87, 103.21.244.69, 103.21.244.229, 172.67.237.159, 173.245.49.173, 103.21.244.102, 172.67.227.222, 172.67.74.180, 172.67.65.179, 172.67.51.152, 173.245.49.177, 173.245.49.198, 172.67.123.132, 173.245.49.61, 172.67.47.37, 172.67.233.32, 173.245.49.118, 172.67.187.152, 103.21.244.98, 172.67.202.97, 173.245.49.152, 173.245.49.157, 172.67.187.13, 172.67.12.114, 173.245.49.252, 172.67.221.228, 103.21.244.37, 172.64.114.150, 172.67.137.130, 172.67.129.10, 103.21.244.51, 172.67.139.251", new String[]{", "}, 0, 6);
                List<String> fifthGroup = StringUtils.split("103.21.244.131, 172.67.104.159, 172.67.167.229, 103.21.244.141, 172.67.151.42, 173.245.49.227, 172.64.89.196, 103.21.244.45, 103.21.244.115, 173.245.49.58, 103.21.244.198, 172.67.93.244, 103.21.244.47, 103.21.244.70, 172.64.146.85, 172.67.123.151, 103.21.244.72, 172.67.85.20, 172.67.46.189, 173.245.49.5, 103.21.244.251, 103.21.244.35, 173.245.49.201, 172.67.134.147, 172.67.246.36, 173.245.49.218, 103.21.244.61, 172.67.127.211, 172.64.86.206, 173.245.49.22, 103.21.244.65, 103.21.244.232, 103.21.244.15, 173.245.49.50, 103.21.244.46, 172.67.112.206, 172.64.90.120, 173.245.49.70, 172.64.156.142, 172.67.137.26, 172.67.18.102, 173.245.49.30, 103.21.244.153, 172.64.147.111, 172.67.190.157, 103.21.244.155, 173.245.49.214, 173.245.49.180, 172.67.241.245, 103.21.244.123, 173.245.49.113, 173.245.49.44, 172.67.237.8, 172.67.241.152, 172.64.158.183, 172.67.100.202, 173.245.49.206, 172.67.32.202, 172.67.150.67, 173.245.49.85, 172.67.88.82, 172.64.145.50, 172.67.90.162, 172.67.226.182, 172.67.12.26, 103.21.244.81, 172.67.210.80, 172.67.237.162, 172.67.99.110, 172.67.72.154, 103.21.244.67, 103.21.244.132, 103.21.244.175, 172.67.118.65, 172.67.219.210, 172.67.123.232, 172.67.189.175, 172.67.11.171, 172.66.41.131, 172.67.125.186, 103.21.244.17, 173.245.49.230, 172.64.154.255, 172.67.241.123, 172.67.65.254, 172.67.94.33, 103.21.244.22, 103.21.244.122, 172.64.152.252, 172.67.251.220, 103.21.244.101, 173.245.49.27, 103.21.244.231, 172.67.162.189, 173.245.49.189, 103.21.244.186, 103.21.244.13, 172.67.194.157, 172.67.214.204, 173.245.49.110", new String[]{", "}, 0, 6);

                // An empty list gets one pass of 10 and is logged. It then has 10 entries, so the
                // next check adds 10 more, giving 20.
                if (hosts.isEmpty()) {
                    Logger.logEvent("v2_available_list_empty");
                    List<String> temp = CollectionUtils.toList(firstGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);

                    temp = CollectionUtils.toList(secondGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);

                    temp = CollectionUtils.toList(thirdGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);

                    temp = CollectionUtils.toList(fourthGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);

                    temp = CollectionUtils.toList(fifthGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);
                }

                int s = hosts.size();
                // A list of 7 ends with 17. Separate shuffles can pick the same address twice, so
                // entries may repeat.
                if (1 <= s && s < 20) {
                    List<String> temp = CollectionUtils.toList(firstGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);

                    temp = CollectionUtils.toList(secondGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);

                    temp = CollectionUtils.toList(thirdGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);

                    temp = CollectionUtils.toList(fourthGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);

                    temp = CollectionUtils.toList(fifthGroup);
                    Collections.shuffle(temp);
                    CollectionAddKt.addAll((Iterable) ((ArrayList) temp).subList(0, 2), hosts);
                }
            }

            // The list is split into two halves, for cf0.host and cf1.host. With 20 hosts the
            // chunk size is 10. With 21 the chunk size is still 10, and the third chunk of one is
            // not used.
            ArrayList<List<String>> chunks = CollectionUtils.chunked(hosts, hosts.size() / 2);
            StringBuilder sb2 = new StringBuilder();
            ArrayList firstHalf = CollectionUtils.toArrayList((Collection) chunks.get(0));
            List<String> secondHalf = (List<String>) chunks.get(1);

            String content = Prefs.getString("key_dns_resolve_list", "");
            List dnsList;
            if (!StringsKt.isBlank(content)) {
                dnsList = StringUtils.split(content, new String[]{","}, 0, 6);
            } else {
                dnsList = new ArrayList();
            }
            dnsList.size();
            // Any stored DNS-resolve entries are appended to the first half only.
            if (!((Collection) dnsList).isEmpty() && !chunks.isEmpty()) {
                dnsList.toString();
                firstHalf.addAll((Collection) dnsList);
            }

            // Both host lines are inserted right after "[Host]" (length 6). The proxy nodes below
            // refer to these lists by the names cf0.host and cf1.host.
            sb2.append("\ncf0.host = ").append(CollectionUtils.joinToString(firstHalf, ", ", null, null, null, 62))
                    .append("\ncf1.host = ").append(CollectionUtils.joinToString((Iterable) secondHalf, ", ", null, null, null, 62));

            StringBuilder sb3 = new StringBuilder(updatedConfig2);
            // Each index is searched again in the latest string, because earlier insertions shift
            // every later position.
            int configStrIndex2 = StringUtils.indexOf(updatedConfig2, "[Host]", 0, false, 6) + 6;
            String config2 = sb3.insert(configStrIndex2, sb2.toString()).toString();

            // Preloaded mode uses the second config directly. Its parsed entries become the node
            // lines, and their names fill the failover group.
            if (usePreLoaded && StringsKt.startsWith(vmessBase64Direct, "vmess://", false)) {
                StringBuilder sb4 = new StringBuilder();
                ArrayList<String> nameList = new ArrayList<>();
                // LinkedHashMap keeps the parsed order, so node lines and failover names stay
                // aligned.
                LinkedHashMap<String, String> map = ConfigParser.parse(vmessBase64Direct);

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    sb4.append("\n");
                    sb4.append(entry.getValue());
                }
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    nameList.add(entry.getKey());
                }

                StringBuffer jsb = new StringBuffer(config2);
                // Node definitions go right after "Reject = reject" (length 15).
                int indexReject = StringUtils.indexOf(config2, "Reject = reject", 0, false, 6) + 15;
                String config3 = jsb.insert(indexReject, sb4.toString()).toString();

                StringBuilder sb5 = new StringBuilder();
                // Every name is followed by ", ", so the option list can be appended directly
                // after the last one.
                StringBuilder sb6 = new StringBuilder("\nFailover = failover, ");
                Iterator<String> itr3 = nameList.iterator();
                while (itr3.hasNext()) {
                    String name = itr3.next();
                    sb6.append(name + ", ");
                }
                sb6.append("health-check=true, check-interval=300, fail-timeout=5, health-check-timeout=10, health-check-delay=10, failover=true");
                sb5.append(sb6.toString());

                // A non-empty WSS host routes Proxy through VMessWSS_S. Otherwise Proxy uses the
                // failover group.
                if (!TextUtils.isEmpty(AppConfig.getWssHost())) {
                    sb5.append("\nProxy = static, VMessWSS_S");
                } else {
                    sb5.append("\nProxy = static, Failover");
                }

                StringBuilder sb7 = new StringBuilder(config3);
                int indexProxy = StringUtils.indexOf(config3, "[Proxy Group]", 0, false, 6) + 13;
                config2 = sb7.insert(indexProxy, sb5.toString()).toString();

            } else if (StringsKt.startsWith(configBase64, "vmess://", false)) {
                StringBuilder sb4 = new StringBuilder();
                LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
                int startIdx = StringUtils.indexOf(configBase64, "vmess://", 0, false, 6) + 8;
                String rawB64 = configBase64.substring(startIdx);
                // Flag 2 is Base64.NO_WRAP.
                byte[] decoded = Base64.decode(rawB64, 2);
                String json = new String(decoded, Charsets.UTF_8);
                JSONObject obj = new JSONObject(json);

                // optString returns "" for missing fields, so a partial link still yields nodes,
                // with empty values.
                String hostOpt = obj.optString("host");
                String portOpt = obj.optString("port");
                String idOpt = obj.optString("id");
                String pathOpt = obj.optString("path");
                String sniOpt = obj.optString("sni");

                Prefs.putString("key_v2rayng_current_sni_303", sniOpt);
                Prefs.putString("key_v2rayng_current_port_303", portOpt);
                Prefs.putString("key_ws_host", hostOpt == null ? "" : hostOpt);

                int idxCf = 0;
                // Produces VMessWSS_0 on cf0.host and VMessWSS_1 on cf1.host, each sharing the
                // port, id, path, host and SNI from the link.
                Iterator<String> itr2 = Arrays.asList(new String[]{"cf0.host", "cf1.host"}).iterator();
                while (itr2.hasNext()) {
                    String cf = itr2.next();
                    // This guards the index counter against int overflow before it is used in a
                    // node name.
                    if (idxCf < 0) CollectionsKt.throwIndexOverflow();
                    String nodeName = "VMessWSS_" + idxCf;
                    StringBuilder node = new StringBuilder();
                    node.append("VMessWSS_" + idxCf)
                            .append(" = vmess, " + cf + ", ")
                            .append(portOpt + ", username=" + idOpt + ", ")
                            .append("ws=true, tls=true, ")
                            .append("ws-path=" + pathOpt + ", ")
                            .append("ws-host=" + hostOpt + ", sni=" + sniOpt);
                    map2.put(nodeName, node.toString());
                    idxCf++;
                }

                // When a WSS host is configured, a third node VMessWSS_S is added that points at
                // it directly.
                String wssHost = AppConfig.getWssHost();
                if (!TextUtils.isEmpty(wssHost)) {
                    StringBuilder node = new StringBuilder();
                    node.append("VMessWSS_S = vmess, " + wssHost + ", ")
                            .append(portOpt + ", username=" + idOpt + ", ")
                            .append("ws=true, tls=true, ")
                            .append("ws-path=" + pathOpt + ", ")
                            .append("ws-host=" + hostOpt + ", sni=" + sniOpt);
                    map2.put("VMessWSS_S", node.toString());
                }

                for (Map.Entry<String, String> entry : map2.entrySet()) {
                    sb4.append("\n").append(entry.getValue());
                }

                // Names from the optional direct config come first in the failover list, ahead of
                // the generated VMessWSS names.
                ArrayList<String> nameList2 = new ArrayList<>();
                if (!TextUtils.isEmpty(vmessBase64Direct)) {
                    LinkedHashMap<String, String> directMap = ConfigParser.parse(vmessBase64Direct);
                    for (Map.Entry<String, String> entry : directMap.entrySet()) {
                        sb4.append("\n");
                        sb4.append(entry.getValue());
                    }
                    for (Map.Entry<String, String> entry : directMap.entrySet()) {
                        nameList2.add(entry.getKey());
                    }
                }

                StringBuffer jsb2 = new StringBuffer(config2);
                int idxReject2 = StringUtils.indexOf(config2, "Reject = reject", 0, false, 6) + 15;
                String config4 = jsb2.insert(idxReject2, sb4.toString()).toString();

                for (Map.Entry<String, String> entry : map2.entrySet()) {
                    nameList2.add(entry.getKey());
                }

                StringBuilder sb5 = new StringBuilder();
                StringBuilder sb6 = new StringBuilder("\nFailover = failover, ");
                Iterator<String> itr4 = nameList2.iterator();
                while (itr4.hasNext()) {
                    String name = itr4.next();
                    sb6.append(name + ", ");
                }
                sb6.append("health-check=true, check-interval=300, fail-timeout=5, health-check-timeout=10, health-check-delay=10, failover=true");
                sb5.append(sb6.toString());

                if (!TextUtils.isEmpty(AppConfig.getWssHost())) {
                    sb5.append("\nProxy = static, VMessWSS_S");
                } else {
                    sb5.append("\nProxy = static, Failover");
                }

                StringBuilder sb7 = new StringBuilder(config4);
                int indexProxy2 = StringUtils.indexOf(config4, "[Proxy Group]", 0, false, 6) + 13;
                config2 = sb7.insert(indexProxy2, sb5.toString()).toString();

            } else if (StringsKt.startsWith(configBase64, "trojan://", false)) {
                String raw = configBase64.substring(9);
                String pass = raw.substring(0, StringUtils.indexOf(raw, "@", 0, false, 6));
                String host = raw.substring(StringUtils.indexOf(raw, "@", 0, false, 6) + 1,
                        StringUtils.indexOf(raw, ":", 0, false, 6));
                String sni = "";
                List<String> params = StringUtils.split(raw.substring(StringUtils.indexOf(raw, "?", 0, false, 6) + 1), new String[]{"&"}, 0, 6);
                for (String pVal : params) {
                    if (StringsKt.startsWith(pVal, "sni=", false)) {
                        sni = (String) StringUtils.split(pVal, new String[]{"="}, 0, 6).get(1);
                    }
                }
                // For "p@h:443?sni=s", this gives password "p", host "h", port "443" and sni "s".
                // The port is taken between the first ':' and the first '?', or the end if there is none.
                int queryIdx = StringUtils.indexOf(raw, "?", 0, false, 6);
                String port3 = raw.substring(StringUtils.indexOf(raw, ":", 0, false, 6) + 1,
                        queryIdx >= 0 ? queryIdx : raw.length());

                Prefs.putString("key_v2rayng_current_sni_303", host);
                Prefs.putString("key_v2rayng_current_port_303", port3);

                StringBuilder sb4 = new StringBuilder();
                sb4.append("\nTrojan = trojan, " + host + ", ")
                        .append(port3 + ", ")
                        .append("password=" + pass + ", ")
                        .append("sni=" + sni);

                StringBuffer jsb3 = new StringBuffer(config2);
                int idx3 = StringUtils.indexOf(config2, "Reject = reject", 0, false, 6) + 15;
                String config5 = jsb3.insert(idx3, sb4.toString()).toString();

                StringBuilder sb6 = new StringBuilder(config5);
                int idx4 = StringUtils.indexOf(config5, "[Proxy Group]", 0, false, 6) + 13;
                config2 = sb6.insert(idx4, "\nProxy = static, Trojan").toString();
            }

            // 9 is the length of "[General]". The TUN descriptor is inserted last, after all other
            // edits are done.
            int generalIdx = StringUtils.indexOf(config2, "[General]", 0, false, 6) + 9;
            // detachFd hands ownership of the descriptor to the native side. Closing pfd
            // afterwards would no longer close the tunnel.
            String newConfig = new StringBuffer(config2)
                    .insert(generalIdx, "\ntun-fd = " + (pfd != null ? pfd.detachFd() : 0))
                    .toString();

            // These variables are set before runLeaf so the native side can read them. The protect
            // server is the same loopback port the proxy socket listens on.
            Os.setenv("SOCKET_PROTECT_SERVER", "127.0.0.1:" + service.localPort, true);
            Os.setenv("ASSET_LOCATION", service.getFilesDir().getAbsolutePath(), true);
            Os.setenv("LOG_CONSOLE_OUT", "true", true);
            Os.setenv("LOG_NO_COLOR", "true", true);
            SimpleDateFormat runFormat = DateFormats.format;
            int result = service.runLeaf(newConfig);
            // Only a non-zero code is reported here. Success is left to other state broadcasts.
            if (result != 0) {
                service.running.set(false);
                service.broadcastState("mud_start_error", "errorCode = " + result);
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            service.running.set(false);
            service.broadcastState("mud_start_error", String.valueOf(ex.getMessage()));
        }
    }

    // Rethrows any throwable unchanged, checked exceptions included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
