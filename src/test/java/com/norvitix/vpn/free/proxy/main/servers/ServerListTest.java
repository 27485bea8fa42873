package com.norvitix.vpn.free.proxy.main.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.servers.ServerListFragment;
import app.servers.ServerSelectFragment;
import app.vpn.DomainQueueCheckKt;
import app.vpn.NetworkHelper;
import com.mirarex.vpn.iap.activity.BillingClientActivity;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;
import prefs.Prefs;
import testsupport.Backend;
import vpn.connect.ConnectState;
import vpn.connect.VpnConnectManager;
import vpn.connection.ConnectManager;

/**
 * From the home screen a user opens the server list (Free and Premium tabs over the
 * backend stand-in's node list), picks a server and the home screen connects to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    /** Fresh app singletons, the privacy consent given, and the stand-in's config loaded by the app. */
    @Before
    public void setUp() throws Exception {
        Field instance = ConnectManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VpnConnectManager.instance = null;
        NetworkHelper.setStarted(false);
        Prefs.putBoolean("l11lllllll", true);
        // VPN consent was given earlier (VpnService.prepare answers null)
        ShadowVpnService.setPrepareResult(null);
        Backend.install();
        // the app's config load (DomainQueueCheck -> DomainFetchCoroutine -> ApiLoadJob) against the stand-in
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DomainQueueCheckKt.DomainQueueCheck(cont));
        assertNotNull("init config loaded", ConnectManager.getInstance().initResponse);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity home;

    /** Starts the home screen, taps the current server and starts the screen it asks for. */
    private ServerListTabActivity openList() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        home.findViewById(R.id.view_current_server).performClick();
        idle(500);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the tap opens a screen", started);
        lastStarted = started.intent;
        lastRequestCode = started.requestCode;
        assertEquals(ServerListTabActivity.class.getName(), started.intent.getComponent().getClassName());
        ServerListTabActivity list = Robolectric.buildActivity(ServerListTabActivity.class, started.intent).setup().get();
        idle(500);
        return list;
    }

    private Intent lastStarted;
    private int lastRequestCode;

    private static <T extends Fragment> T tab(ServerListTabActivity list, Class<T> type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Row views of a tab's list after layout. */
    private static RecyclerView rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.server_name_tv)).getText().toString();
    }

    @Test
    public void currentServerOpensListWithBothTabs() {
        ServerListTabActivity list = openList();
        RecyclerView free = rows(tab(list, ServerListFragment.class).serverList);
        // the auto entry (current location) above the stand-in's free location
        assertEquals(2, free.getChildCount());
        assertEquals(list.getString(R.string.server_location_auto), name(free, 0));
        assertEquals("United States", name(free, 1));
        ImageView flag = free.getChildAt(1).findViewById(R.id.server_flag_iv);
        assertNotNull("flag", flag.getDrawable());
        RecyclerView premium = rows(tab(list, ServerSelectFragment.class).serverList);
        assertEquals(1, premium.getChildCount());
        assertEquals("United States", name(premium, 0));
    }

    @Test
    public void pickingFreeServerReturnsHomeAndConnects() throws Exception {
        ServerListTabActivity list = openList();
        RecyclerView free = rows(tab(list, ServerListFragment.class).serverList);
        free.getChildAt(1).performClick();
        assertTrue("list closes", list.isFinishing());
        ShadowActivity shadowList = shadowOf(list);
        assertEquals(Activity.RESULT_OK, shadowList.getResultCode());
        int before = Backend.server().requestCount();
        // the list's result goes back to the home screen's launcher, as Android delivers it
        home.getActivityResultRegistry().dispatchResult(lastRequestCode, shadowList.getResultCode(), shadowList.getResultIntent());
        idle(200);
        TextView current = home.findViewById(R.id.view_current_server).findViewById(2131363734);
        // the home's current server shows the pick (as "<location>#<server id>" once a node is chosen)
        assertTrue(current.getText().toString(), current.getText().toString().startsWith("United States"));
        assertEquals("United States", ConnectManager.getInstance().getCurrentLocation().getLocationName());
        assertTrue("not auto", !ConnectManager.getInstance().getCurrentLocation().isAutoSelect());
        // the home screen's connect flow starts: state leaves DISABLED and the node request for
        // that location goes to the backend
        assertNotSame(ConnectState.DISABLED, VpnConnectManager.getConnectionStatus());
        for (int i = 0; i < 100 && Backend.server().requestCount() == before; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue("node request sent", Backend.server().requestCount() > before);
    }

    @Test
    public void premiumServerAsksFreeUserToUpgrade() {
        ServerListTabActivity list = openList();
        RecyclerView premium = rows(tab(list, ServerSelectFragment.class).serverList);
        shadowOf(list).clearNextStartedActivities();
        premium.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("upgrade screen", next);
        assertEquals(BillingClientActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("list stays open", !list.isFinishing());
    }
}
