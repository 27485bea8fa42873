/*
 * Runs full connect and disconnect cycles against the test backend in real time. Robolectric
 * neither runs started services nor routes sockets, so step() advances the main looper 50 ms,
 * hands each service start the app queued to a controller kept in `services`, destroys services
 * that stopped themselves, and sleeps 50 ms so network and worker threads progress. waitFor
 * repeats step until a condition holds or a wall-clock limit passes. TunnelRoute, installed as the
 * default ProxySelector, reads `services` to send outside traffic through a backend node port only
 * while the VPN service runs. setUp and tearDown reset singletons and restore the selector so each
 * test starts alike.
 */
package com.norvitix.vpn.free.proxy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.mirarex.vpn.ads.nativeads.full.NativeIntAd;
import android.widget.TextView;
import backend.BackendServer;
import com.norvitix.vpn.free.proxy.R;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;
import org.json.JSONObject;
import prefs.Prefs;
import org.robolectric.annotation.Config;
import testsupport.Backend;
import testsupport.ShadowVpnBuilder;
import vpn.connect.ConnectState;
import vpn.connect.VpnConnectManager;

/**
 * Connect and disconnect from the home screen against the backend stand-in. The test plays the
 * device: it runs the services the app starts, and while a tunnel is up the device's traffic
 * (the app's connectivity check) goes through the node it is connected to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class ConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by service class name; a concurrent map because TunnelRoute reads it from connecting
     * threads while the test thread changes it.
     */
    private final Map<String, ServiceController<? extends Service>> services = new ConcurrentHashMap<>();
    private ActivityController<MainActivity> home;
    private ProxySelector savedSelector;
    /**
     * Raised before each onStartCommand so every start gets its own id.
     */
    private int startId;

    @Before
    public void setUp() {
        Backend.resetSingletons();
        Prefs.putBoolean("l11lllllll", true);
        Backend.install();
        savedSelector = ProxySelector.getDefault();
        // Installed before any activity starts, so the app's first connections already go through
        // TunnelRoute.
        ProxySelector.setDefault(new TunnelRoute());
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(savedSelector);
        if (home != null) {
            home.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        Backend.clearSingletons();
    }

    @Test
    public void connect() {
        View button = openHome();
        tapConnect(button);
        // Waits up to 30 s of wall time, stepping the looper, until the state is CONNECTED.
        assertTrue("connected", waitFor(() -> status() == ConnectState.CONNECTED, 30000));
        String server = VpnConnectManager.getInstance().getServerId();
        // Either live node is accepted, since the app shuffles the node list.
        assertTrue("a live node: " + server, "1".equals(server) || "2".equals(server));
        // the timer runs
        idle(1500);
        View timer = home.get().findViewById(R.id.tv_connect_time);
        assertEquals(View.VISIBLE, timer.getVisibility());
        String t1 = ((TextView) timer.findViewById(R.id.time_text)).getText().toString();
        idle(1200);
        String t2 = ((TextView) timer.findViewById(R.id.time_text)).getText().toString();
        // Two readings 1.2 s of looper time apart must differ, which shows the timer ticks.
        assertTrue(t1 + " -> " + t2, !t1.equals(t2));
        // the connected notification of the VPN service
        Service vpn = services.get("io.nekohasekai.sfa.bg.VPNService").get();
        assertNotNull("foreground notification", shadowOf(vpn).getLastForegroundNotification());
        // the connection report (on a first connection after the rate prompt, which the user closes)
        Dialog rate = ShadowDialog.getLatestDialog();
        if (rate != null && rate.isShowing() && rate.findViewById(R.id.action_cancel_btn) != null) {
            rate.findViewById(R.id.action_cancel_btn).performClick();
            idle(500);
        }
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // Other starts, including those without a component, are skipped until the report's start
        // is found; the loop ends on null if it never was.
        while (next != null && (next.getComponent() == null
                || !ConnReportActivity.class.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        assertNotNull("connection report opened", next);
    }

    @Test
    public void deadFirstNodeFallsBackToNext() {
        BackendServer.get().setDeadNodeFirst(true);
        View button = openHome();
        // The app shuffles the node list it gets; connect until it has tried the dead node first.
        for (int attempt = 0; attempt < 8; attempt++) {
            tapConnect(button);
            assertTrue("connected", waitFor(() -> status() == ConnectState.CONNECTED, 40000));
            assertEquals("1", VpnConnectManager.getInstance().getServerId());
            // Index 1 means the connect moved past the first node, the case under test; otherwise
            // it disconnects and tries again, at most eight times.
            if (VpnConnectManager.getInstance().getConnectIndex() == 1) {
                return;
            }
            disconnect(button);
        }
        throw new AssertionError("the dead node was never tried first");
    }

    @Test
    public void secondTapDisconnects() {
        View button = openHome();
        tapConnect(button);
        assertTrue("connected", waitFor(() -> status() == ConnectState.CONNECTED, 30000));
        disconnect(button);
        assertEquals(ConnectState.DISABLED, status());
    }

    @Test
    public void connectAndDisconnectAreReported() throws Exception {
        // Counted first, so reports left in the shared backend by earlier work are not mixed in.
        int before = BackendServer.get().reports().size();
        View button = openHome();
        tapConnect(button);
        assertTrue("connected", waitFor(() -> status() == ConnectState.CONNECTED, 30000));
        String server = VpnConnectManager.getInstance().getServerId();
        idle(1500);
        disconnect(button);
        assertTrue("both reports", waitFor(() -> BackendServer.get().reports().size() >= before + 2, 10000));
        JSONObject connect = new JSONObject(BackendServer.get().reports().get(before));
        JSONObject disconnect = new JSONObject(BackendServer.get().reports().get(before + 1));
        assertEquals(server, connect.getString("server_id"));
        assertEquals(server, disconnect.getString("server_id"));
        // The same session id links the disconnect report to its connect report.
        assertEquals(connect.getString("session_id"), disconnect.getString("session_id"));
        // conn_duration arrives as a string and must parse to a positive number after 1.5 s
        // connected.
        assertTrue(disconnect.toString(), Long.parseLong(disconnect.getString("conn_duration")) > 0);
        assertTrue(disconnect.has("tx") && disconnect.has("rx"));
    }

    /**
     * Home shows its native ad; a disconnect loads the start ad (while connected: the Yandex native
     * ad) and shows it full-screen.
     */
    @Test
    public void homeNativeAdAndFullScreenAdOnDisconnect() {
        // Marks the first-connection rate prompt as shown before home opens.
        Prefs.putBoolean("has_show_first_conn_rate", true);
        View button = openHome();
        // the user comes back to home once the ad config is loaded
        home.pause().resume();
        idle(500);
        ViewGroup ad = home.get().findViewById(R.id.native_ad_view);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue("home ad shown", ((ViewGroup) ad.findViewById(R.id.ad_native_container)).getChildCount() > 0);
        tapConnect(button);
        assertTrue("connected", waitFor(() -> status() == ConnectState.CONNECTED, 30000));
        disconnect(button);
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        while (next != null && !NativeIntAd.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        assertNotNull("full-screen ad opened", next);
        // The full-screen ad activity is built from the found intent to check its container was
        // filled.
        NativeIntAd full = Robolectric.buildActivity(NativeIntAd.class, next).setup().get();
        assertTrue("full-screen ad shown", ((ViewGroup) full.findViewById(R.id.ad_native_container)).getChildCount() > 0);
    }

    @Test
    public void connectWhenAppStartsSettingConnectsOnHomeStart() {
        Prefs.putBoolean("key_connect_when_start", true);
        openHome();
        allowVpnConsent();
        // No tap here: the consent request comes from the home start itself.
        assertTrue("connected", waitFor(() -> status() == ConnectState.CONNECTED, 30000));
    }

    @Test
    public void homeStartWithoutTheSettingStaysDisconnected() {
        openHome();
        idle(2000);
        // After two seconds the state is still DISABLED, so no connect began.
        assertEquals(ConnectState.DISABLED, status());
    }

    /** Taps connect; the first time, the system's VPN consent screen opens and the user allows it. */
    private void tapConnect(View button) {
        button.performClick();
        allowVpnConsent();
    }

    private void allowVpnConsent() {
        ShadowActivity.IntentForResult consent;
        do {  // past the splash that the lifecycle manager reopens when home is opened directly
            consent = shadowOf(home.get()).getNextStartedActivityForResult();
        } while (consent != null && consent.requestCode < 0);
        if (consent != null) {
            // the user allows the VPN: from now on VpnService.prepare answers null
            ShadowVpnService.setPrepareResult(null);
            shadowOf(home.get()).receiveResult(consent.intent, Activity.RESULT_OK, null);
        }
    }

    private void disconnect(View button) {
        // Reset so getLatestDialog returns the confirm dialog this click opens, not an older one.
        ShadowDialog.reset();
        button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("disconnect confirm", confirm);
        confirm.findViewById(R.id.action_ok_btn).performClick();
        // Waits for both the state and the service having stopped itself, so TunnelRoute routes
        // directly again afterwards.
        assertTrue("disconnected", waitFor(() -> status() == ConnectState.DISABLED
                && !services.containsKey("io.nekohasekai.sfa.bg.VPNService"), 20000));
    }

    private View openHome() {
        Backend.startApp();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // the app's start loads the API config from the backend stand-in
        assertTrue("config loaded", waitFor(() -> !Prefs.getString("lllllllll1_2460").isEmpty(), 10000));
        idle(1000);
        View button = home.get().findViewById(R.id.view_connect_btn);
        assertNotNull(button);
        return button;
    }

    private static ConnectState status() {
        return VpnConnectManager.getConnectionStatus();
    }

    private void idle(long ms) {
        // Each step covers 50 ms, so idle(1500) runs 30 steps: 1.5 s of looper time and about 1.5
        // s of sleep.
        for (long t = 0; t < ms; t += 50) {
            step();
        }
    }

    /** Runs the main looper 50 ms of clock time and the services started or stopped meanwhile. */
    private void step() {
        // Looper time and wall time move together, 50 ms each per step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        driveServices();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean waitFor(BooleanSupplier condition, long maxMs) {
        // maxMs is wall time; the condition is checked after every step, so true comes back as
        // soon as it holds.
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** What Android does with startService / startForegroundService / stopSelf. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void driveServices() {
        ShadowApplication shadowApp = shadowOf(app);
        Intent intent;
        // Drains every queued start: the first for a class builds and creates the service, later
        // ones reuse its controller so the running service gets another start command.
        while ((intent = shadowApp.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController controller = services.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, controller);
            }
            // withIntent hands over the new intent before startCommand runs.
            controller.withIntent(intent).startCommand(0, ++startId);
        }
        // Services that called stopSelf are destroyed and dropped, which is what TunnelRoute and
        // disconnect() look for.
        services.entrySet().removeIf(e -> {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                e.getValue().destroy();
                return true;
            }
            return false;
        });
    }

    /**
     * The device's routing: while the VPN service runs, traffic to the internet goes through the
     * node the tunnel is connected to (the node the app connected to: live node 0); the loopback
     * backend is reached directly.
     */
    private final class TunnelRoute extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            // Hosts that are null, localhost or 127.*, and all traffic while no VPN service runs,
            // go direct.
            if (host == null || host.equals("localhost") || host.startsWith("127.")
                    || !services.containsKey("io.nekohasekai.sfa.bg.VPNService")) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            // Other traffic goes to the backend's first live node port on loopback, used as an
            // HTTP proxy.
            int port = BackendServer.get().liveNodePort(0);
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port)));
        }

        /**
         * Failures are left to the connection attempt itself, which still reports its own error.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    }
}
