/*
 * Robolectric tests for MyIpActivity. Each test opens the screen and reads what it shows, with its
 * IP lookups answered by IpLookupStandIn. setUp starts the backend through Backend.install, keeps
 * the decrypted API config that call wrote, then rewrites that config with host_override entries
 * that point the lookups at IpLookupStandIn. Tests open the activity with or without a
 * "key_server_ip" extra and run the main looper until the screen reports loaded or hides its
 * progress bar. A test that changes the overrides must call pointLookupsAt before open, because
 * the activity reads the setting when it looks up. tearDown waits on the shared OkHttp dispatcher
 * so calls from one test don't run into the next.
 */
package com.norvitix.vpn.free.proxy.main.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.flag.CountryFlags;
import app.http.HttpClientProvider;
import backend.BackendServer;
import backend.IpLookupStandIn;
import com.mirarex.vpn.tls.TlsPlusManager;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.Prefs;
import testsupport.Backend;

/** My IP: the location screen, its lookups answered by the IP-lookup stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyIpTest {
    /**
     * Same preference key that Backend.install writes, so reading it right after install returns
     * that fresh config.
     */
    private static final String KEY_API_CONFIG = "llll11llll11_2460";
    private final Application app = RuntimeEnvironment.getApplication();
    private String base;
    private String setting;   // the API host setting Backend.install() wrote, as plain JSON

    @Before
    public void setUp() {
        // Sets the same boolean flag that the other test setups set before opening screens.
        Prefs.putBoolean("l11lllllll", true);
        base = Backend.install();
        // Must run after Backend.install, which has just replaced the stored value; the plain JSON
        // kept here is the base that every pointLookupsAt call rebuilds from.
        setting = TlsPlusManager.decrypt(app, Prefs.getString(KEY_API_CONFIG));
        IpLookupStandIn.install();
        // Done last, because it overwrites the setting that was decrypted one line above.
        pointLookupsAt(IpLookupStandIn.hostOverrides(base));
    }

    @After
    public void tearDown() throws InterruptedException {
        // let calls still in flight end before the next test (their callbacks stay queued on the
        // main looper, which the runner resets)
        for (int i = 0; i < 100 && HttpClientProvider.getClient().dispatcher().runningCallsCount() > 0; i++) {
            // At most 100 waits of 50 ms (about 5 s); the loop then gives up even if calls are
            // still running.
            Thread.sleep(50);
        }
    }

    /** Adds "host_override" entries to the app's API host setting written by Backend.install(). */
    private void pointLookupsAt(List<String> overrides) {
        // Starts from the untouched setting rather than the stored value, so a second call
        // replaces the overrides instead of stacking on them.
        String json = setting;
        StringBuilder entries = new StringBuilder();
        for (String o : overrides) {
            entries.append(entries.length() == 0 ? "" : ",").append('"').append(o).append('"');
        }
        // Cuts the leading "{" and puts the new key first, e.g. overrides ["a","b"] and setting
        // {"api_list":[…],…} give {"host_override":["a","b"],"api_list":[…],…}; an empty list
        // gives "host_override":[].
        json = "{\"host_override\":[" + entries + "]," + json.substring(json.indexOf('{') + 1);
        Prefs.putString(KEY_API_CONFIG, TlsPlusManager.encrypt(app, json));
    }

    private String text(MyIpActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private MyIpActivity open(String serverIp) {
        Intent intent = new Intent(app, MyIpActivity.class);
        // With no extra, the screen looks up the address the request comes from (see
        // withoutAnIpShowsTheCallersAddress).
        if (serverIp != null) intent.putExtra("key_server_ip", serverIp);
        return Robolectric.buildActivity(MyIpActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the screen is filled (or the progress bar is gone), 10 s at most. */
    private void waitFor(MyIpActivity a, boolean untilLoaded) throws InterruptedException {
        // 100 rounds of looper idle plus 100 ms sleep (about 10 s); on timeout it returns quietly
        // and the caller's asserts report the failure.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Pass false when the lookup is expected to fail: loaded then never turns true, but
            // the progress bar still goes away.
            if (untilLoaded ? a.loaded : a.progressBar.getVisibility() == View.GONE) return;
            Thread.sleep(100);
        }
    }

    @Test
    public void homeLocationButtonOpensMyIp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs a second of queued startup work first, so the clear below leaves only what the
        // click starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.location_button).performClick();
        // The click's start may be posted to the looper, so the looper is advanced before reading
        // the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyIpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void showsTheConnectionsIpAndPlace() throws Exception {
        String nodeIp = URI.create(base).getHost();   // the stand-in's nodes listen there
        // Compared against a snapshot rather than zero, so requests from earlier tests don't
        // count.
        int before = IpLookupStandIn.requestCount();
        MyIpActivity a = open(nodeIp);
        waitFor(a, true);
        assertTrue("filled", a.loaded);
        assertTrue("looked up at the stand-in", IpLookupStandIn.requestCount() > before);
        assertEquals(nodeIp, text(a, R.id.tv_ip));
        assertEquals(CountryFlags.countryNames.get("US"), text(a, R.id.tv_ip_org));   // country row
        assertEquals("New York", text(a, R.id.tv_ip_country));                      // region row
        assertEquals("New York", text(a, R.id.tv_ip_region));                       // city row
        assertEquals("40.7128", text(a, R.id.tv_ip_city));                          // latitude row
        assertEquals("-74.006", text(a, R.id.tv_ip_isp));                           // longitude row
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void withoutAnIpShowsTheCallersAddress() throws Exception {
        MyIpActivity a = open(null);
        waitFor(a, true);
        assertTrue(a.loaded);
        // the stand-in answers about the address the request came from
        assertEquals(URI.create(base).getHost(), text(a, R.id.tv_ip));
    }

    @Test
    public void refreshLooksUpAgain() throws Exception {
        MyIpActivity a = open(URI.create(base).getHost());
        waitFor(a, true);
        // Lets the first load's calls finish, so they can't raise the count after the snapshot
        // below.
        for (int i = 0; i < 50 && HttpClientProvider.getClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        int before = IpLookupStandIn.requestCount();
        ((TextView) a.findViewById(R.id.tv_ip)).setText("");
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_refresh));
        // One refresh is expected to send exactly two lookups; polls up to 100 × 50 ms for them.
        for (int i = 0; i < 100 && IpLookupStandIn.requestCount() < before + 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(before + 2, IpLookupStandIn.requestCount());
        waitFor(a, true);
        assertEquals("the new answer is shown", URI.create(base).getHost(), text(a, R.id.tv_ip));
    }

    @Test
    public void backClosesTheScreen() {
        MyIpActivity a = open(URI.create(base).getHost());
        androidx.appcompat.widget.Toolbar toolbar = a.findViewById(R.id.toolbar);
        View nav = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Keeps the last ImageButton child of the toolbar, which the test takes as the
            // navigation button.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) nav = toolbar.getChildAt(i);
        }
        assertNotNull("toolbar navigation button", nav);
        nav.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lookupServiceDownHidesProgressAndShowsNothing() throws Exception {
        // the stand-in is down: both services point at a port where nothing listens
        String down = "http://" + URI.create(base).getHost() + ":" + BackendServer.get().deadNodePort();
        // Because pointLookupsAt rebuilds from the saved setting, this replaces the working
        // overrides from setUp rather than adding to them.
        pointLookupsAt(IpLookupStandIn.hostOverrides(down));
        MyIpActivity a = open(URI.create(base).getHost());
        waitFor(a, false);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertFalse(a.loaded);
        // Empty rows mean a failed lookup writes nothing into the screen.
        assertEquals("", text(a, R.id.tv_ip));
        assertEquals("", text(a, R.id.tv_ip_org));
    }
}
