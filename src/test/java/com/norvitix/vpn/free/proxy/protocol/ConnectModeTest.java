/*
 * Robolectric test showing that the mode picked on the home screen decides the protocol of the
 * next connect. setUp clears the two connect singletons and the network flag, grants VPN consent
 * through the shadow, and points the app at the backend. It then blocks until the app's config
 * load finishes, so the home screen starts with initResponse already set. The test sets a protocol
 * list, reads the tiles the mode view lays out, clicks one, presses connect and polls until
 * VpnConnectManager reports a protocol.
 */
package com.norvitix.vpn.free.proxy.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.vpn.DomainQueueCheckKt;
import app.vpn.NetworkHelper;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;
import prefs.Prefs;
import testsupport.Backend;
import vpn.connect.VpnConnectManager;
import vpn.connection.ConnectManager;

/** The home screen's connect mode view lists the modes, and the chosen one drives the next connect. */
@RunWith(RobolectricTestRunner.class)
public class ConnectModeTest {

    @Before
    public void setUp() throws Exception {
        // ConnectManager's instance is a private static, so it is cleared by reflection;
        // getInstance then builds a new one for this test.
        Field instance = ConnectManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VpnConnectManager.instance = null;
        NetworkHelper.setStarted(false);
        Prefs.putBoolean("l11lllllll", true);
        // VPN consent was given earlier (VpnService.prepare answers null)
        ShadowVpnService.setPrepareResult(null);
        Backend.install();
        // runBlocking waits on this thread for the suspend call, so the assert below sees the
        // finished load.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DomainQueueCheckKt.DomainQueueCheck(cont));
        assertNotNull("init config loaded", ConnectManager.getInstance().initResponse);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Measures the list 1080 wide and at most 400 high, then lays it out, so the RecyclerView
     * creates its row views; only rows that fit are counted.
     */
    private static List<String> tiles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.connect_mode_text)).getText().toString());
        }
        return names;
    }

    @Test
    public void chosenModeDrivesNextConnect() throws Exception {
        // a config listing all four protocols (the stand-in's own lists SLProxy); unknown ones are dropped
        ConnectManager.getInstance().setProtocols(Collections.singletonMap("ALL",
                Arrays.asList("Y2Proxy", "V9Proxy", "SCProxy", "SLProxy", "XProxy")));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        ConnectModeAutoView modeView = home.findViewById(R.id.btn_connect_mode);
        RecyclerView list = modeView.recyclerView;
        assertEquals(Arrays.asList("AUTO", "Y2Proxy", "V9Proxy", "SCProxy", "SLProxy"), tiles(list));
        // the stand-in's nodes offer SLProxy: pick it
        list.getChildAt(4).performClick();
        assertEquals("SLProxy", ConnectManager.getInstance().getConnectMode());
        assertEquals("SLProxy", modeView.modeAdapter.selectedMode);
        home.findViewById(R.id.view_connect_btn).performClick();
        // the node list comes from the stand-in on a background thread
        for (int i = 0; i < 100 && VpnConnectManager.getInstance().getProtocol() == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        // the manual mode goes straight to that protocol instead of the AUTO queue
        assertEquals("SLProxy", VpnConnectManager.getInstance().getProtocol());
        assertFalse("no AUTO queue", ConnectManager.getInstance().pending);
    }
}
