/*
 * Each test builds the home screen for a chosen location, makes ConnectFragment report that no
 * node connected, and drives ConnFailedActivity from the intent it was started with. Robolectric
 * does not pass results between activities, so clickAndReturn reads the failed screen's result
 * code and intent and feeds them to the home screen through receiveResult. It then grants any VPN
 * consent the reconnect asks for. The retry and change-server tests also wait for the VPN service
 * to be started, which shows the reconnect went on to connecting.
 */
package com.norvitix.vpn.free.proxy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.main2.ConnectFragment;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import prefs.Prefs;
import testsupport.Backend;

/** The connection-failed screen: opened for a result by ConnectFragment when no node connects. */
@RunWith(RobolectricTestRunner.class)
public class ConnFailedTest {
    private MainActivity home;
    private ConnectFragment fragment;

    @Before
    public void setUp() {
        Prefs.putBoolean("l11lllllll", true);
        Backend.install();
        // the server the user had picked (the node request of a reconnect asks for its nodes)
        com.mirarex.vpn.allconnect.bean.LocationBean location = new com.mirarex.vpn.allconnect.bean.LocationBean();
        location.setLocationName("United States");
        location.setCountryCode("US");
        location.setNodeType("2");
        vpn.connection.ConnectManager.getInstance().setCurrentLocation(location);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets home finish its posted work, so the current fragment
        // exists for the tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment = home.getCurrentFragment();
        assertNotNull(fragment);
    }

    /** Every node failed: ConnectFragment.startConnection(null) opens the screen for a result. */
    private ShadowActivity.IntentForResult openFailed() {
        // Both queues are cleared first, so the reads below see only what this call starts.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).clearStartedServices();
        fragment.startConnection(null);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(ConnFailedActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** Clicks a button of the screen and hands its result back to the home screen. */
    private ConnFailedActivity clickAndReturn(ShadowActivity.IntentForResult started, String button) {
        ConnFailedActivity failed = Robolectric.buildActivity(ConnFailedActivity.class, started.intent).setup().get();
        View v;
        switch (button) {
            // The change-server choice is the second tips text view rather than a button; any name
            // other than change or retry falls to the close button.
            case "change": v = failed.binding.tipsText2; break;
            case "retry": v = failed.binding.secondOptionButton; break;
            default: v = failed.binding.btnClose; break;
        }
        v.performClick();
        // Every choice must finish the screen; its result code and intent are then read from its
        // shadow.
        assertTrue(failed.isFinishing());
        shadowOf(home).clearNextStartedActivities();
        // The result is sent back with the original intent so home matches it to the request that
        // opened the screen.
        shadowOf(home).receiveResult(started.intent, shadowOf(failed).getResultCode(), shadowOf(failed).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // a reconnect first asks for the VPN consent when the system wants it: the user grants it
        ShadowActivity.IntentForResult consent = shadowOf(home).getNextStartedActivityForResult();
        // No consent request means the system needed none and the reconnect simply goes on.
        if (consent != null) {
            shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return failed;
    }

    /**
     * The reconnect's nodes come back from the app's threads and it connects through the VPN
     * service (so no node answer of this test reaches the next one).
     */
    private void awaitVpnServiceStart() throws InterruptedException {
        // 400 tries of 25 ms is about 10 s of wall time; sleeping lets the app's threads answer,
        // idling runs what they post, and peek leaves the service intent queued.
        for (int i = 0; i < 400 && shadowOf(home).peekNextStartedService() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("VPN service started", shadowOf(home).peekNextStartedService());
    }

    @Test
    public void showsTheTipsAndOptions() {
        ConnFailedActivity failed = Robolectric.buildActivity(ConnFailedActivity.class, openFailed().intent).setup().get();
        assertEquals(View.VISIBLE, failed.binding.defaultOptionsLayout.getVisibility());
        assertTrue(failed.binding.tipsText1.getText().length() > 0);
        assertTrue(failed.binding.tipsText2.getText().length() > 0);
    }

    @Test
    public void tryAgainRequestsNodesAgain() throws InterruptedException {
        ShadowActivity.IntentForResult started = openFailed();
        // Set to 5 so a reset to 1 shows that a fresh node request was made.
        fragment.retryCount = 5;
        ConnFailedActivity failed = clickAndReturn(started, "retry");
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
        assertEquals("action_try_again", shadowOf(failed).getResultIntent().getAction());
        // a fresh node request: the retry count starts again
        assertEquals(1, fragment.retryCount);
        awaitVpnServiceStart();
    }

    @Test
    public void changeServerRequestsNewNodes() throws InterruptedException {
        ShadowActivity.IntentForResult started = openFailed();
        fragment.retryCount = 5;
        // A placeholder entry that a server change must clear.
        fragment.pendingNodes.add("stale");
        ConnFailedActivity failed = clickAndReturn(started, "change");
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
        assertEquals("action_change_server", shadowOf(failed).getResultIntent().getAction());
        assertEquals(1, fragment.retryCount);
        assertTrue(fragment.pendingNodes.isEmpty());
        awaitVpnServiceStart();
    }

    @Test
    public void closeReturnsWithoutRetry() {
        ShadowActivity.IntentForResult started = openFailed();
        fragment.retryCount = 5;
        ConnFailedActivity failed = clickAndReturn(started, "close");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        assertNull(shadowOf(failed).getResultIntent());
        // Close returns canceled with no data, and the count left at 5 shows no retry ran.
        assertEquals(5, fragment.retryCount);
    }
}
