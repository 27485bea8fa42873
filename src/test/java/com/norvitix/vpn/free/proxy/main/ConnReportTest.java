/*
 * Each test builds the home screen with a fixed current node, opens ConnReportActivity through
 * ConnectFragment and checks titles, texts, buttons and the rating prompt. The later tests also
 * drive the first-connection rate dialog and the disconnect flow, which is chosen by session
 * length. ConnectManager and TrafficMonitor are process-wide singletons the report reads, so setUp
 * seeds them and tearDown clears them, keeping one test's state away from the next. Star clicks
 * are checked after playAnimation steps the star's animation to its end by hand, since no renderer
 * runs frames here.
 */
package com.norvitix.vpn.free.proxy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import app.main2.ConnectFragment;
import app.stats.TrafficMonitor;
import com.mirarex.vpn.allconnect.bean.NodeBean;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.location.MyIpActivity;
import com.norvitix.vpn.free.proxy.rate.RateStarView;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.AppPrefs;
import prefs.Prefs;
import vpn.connection.ConnectManager;

/** The connection report: opened by ConnectFragment after a connect / disconnect. */
@RunWith(RobolectricTestRunner.class)
public class ConnReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void setUp() {
        Prefs.putBoolean("l11lllllll", true);
        NodeBean node = new NodeBean();
        node.setServerId("7");
        node.setLocationName("United States");
        node.setCountry("US");
        // The node's location name and server id form the node name the report shows, checked as
        // "United States#7".
        ConnectManager.getInstance().currentNode = node;
        // Reset here and in tearDown so byte counters set by one test do not reach another.
        TrafficMonitor.instance = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        ConnectManager.getInstance().currentNode = null;
        ConnectManager.getInstance().setNodeTimeMs(0L);
        TrafficMonitor.instance = null;
    }

    /** Opens the report the way the app does, ConnectFragment.showConnReport(action). */
    private ConnReportActivity openReport(String action) {
        ConnectFragment fragment = home.getCurrentFragment();
        assertNotNull(fragment);
        shadowOf(home).clearNextStartedActivities();
        // connected 1 h 2 min 5 s ago
        ConnectManager.getInstance().setConnectStartMs(System.currentTimeMillis() - 3_725_000L);
        fragment.showConnReport(action);
        // The shadow records the start without running it; the report is built from that same
        // intent, so it gets the same action.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ConnReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(action, next.getAction());
        return Robolectric.buildActivity(ConnReportActivity.class, next).setup().get();
    }

    private String text(ConnReportActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startReportShowsServerTimeAndSpeeds() {
        ConnReportActivity report = openReport("action_start");
        assertEquals(app.getString(R.string.connect_report_label_connect), report.getSupportActionBar().getTitle());
        assertEquals("United States#7", text(report, R.id.node_name_text));
        // Idling lets the report run its first posted update before the duration text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The arguments 1, 2 and 5 come from the 3,725,000 ms set in openReport: 3,725 s is 3,600
        // + 120 + 5.
        assertEquals(app.getString(R.string.connect_report_duration_detail, 1L, 2L, 5L), text(report, R.id.duration_text));
        TrafficMonitor monitor = TrafficMonitor.getInstance();
        // The expected texts use the monitor's fields after updateSpeed, so the report must show
        // that same monitor's values.
        monitor.updateSpeed();
        assertEquals(app.getString(R.string.speed_download, monitor.downloadSpeed), text(report, R.id.download_text));
        assertEquals(app.getString(R.string.speed_upload, monitor.uploadSpeed), text(report, R.id.upload_text));
    }

    @Test
    public void stopReportShowsSessionTraffic() {
        TrafficMonitor monitor = TrafficMonitor.getInstance();
        // Received bytes grow by 2048, shown as "2 KB"; sent bytes grow by 1,572,864, which is 1.5
        // × 1,048,576 and shown as "1.5 MB", so sizes use 1024-based units.
        monitor.startRxBytes = 1000;
        monitor.lastRxBytes = 1000 + 2048;
        monitor.startTxBytes = 500;
        monitor.lastTxBytes = 500 + 1572864;
        ConnReportActivity report = openReport("action_stop");
        assertEquals(app.getString(R.string.connect_report_label_disconnect), report.getSupportActionBar().getTitle());
        assertEquals(app.getString(R.string.connect_report_duration_detail, 1L, 2L, 5L), text(report, R.id.duration_text));
        assertEquals(app.getString(R.string.data_download, "2 KB"), text(report, R.id.download_text));
        assertEquals(app.getString(R.string.data_upload, "1.5 MB"), text(report, R.id.upload_text));
    }

    @Test
    public void myIpButtonOpensMyIp() {
        ConnReportActivity report = openReport("action_start");
        // In the start report the view with id disconnect_tv is the one that opens MyIpActivity.
        report.findViewById(R.id.disconnect_tv).performClick();
        Intent next = shadowOf(report).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyIpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shareButtonSharesTheApp() {
        ConnReportActivity report = openReport("action_stop");
        report.findViewById(R.id.share_app_btn).performClick();
        Intent next = shadowOf(report).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so its action and text are read from
        // inside.
        Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
    }

    @Test
    public void backClosesTheReport() {
        ConnReportActivity report = openReport("action_stop");
        report.getOnBackPressedDispatcher().onBackPressed();
        // Two seconds of looper time run any delayed work between the back press and the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(report.isFinishing());
    }

    @Test
    public void ratePromptShowsUntilRatedGood() {
        ConnReportActivity first = openReport("action_stop");
        assertEquals(View.VISIBLE, first.findViewById(R.id.rate_mask_view).getVisibility());
        // commit writes at once, so the next report already sees the flag.
        AppPrefs.getPrefs().edit().putBoolean("has_rate_good_key", true).commit();
        ConnReportActivity later = openReport("action_stop");
        assertEquals(View.GONE, later.findViewById(R.id.rate_mask_view).getVisibility());
    }

    /** Plays the star's animation the way the renderer would: one frame at start, one after its end. */
    private static void playAnimation(ImageView star) {
        Animation animation = star.getAnimation();
        assertNotNull("star animation started", animation);
        // The first call fixes the animation's start time; the second, at start + duration +
        // offset + 1 s, lies past the end, so the animation finishes and its end listener fires.
        long t = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        animation.getTransformation(t, new Transformation());
        animation.getTransformation(t + animation.getDuration() + animation.getStartOffset() + 1000, new Transformation());
    }

    @Test
    public void fiveStarsKeepAGoodRating() {
        ConnReportActivity report = openReport("action_stop");
        RateStarView stars = report.findViewById(R.id.rate_mask_view);
        stars.fifthStar.performClick();
        playAnimation(stars.fifthStar);
        // Idling runs anything the animation's end posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.getPrefs().getBoolean("has_rate_good_key", false));
        // A good rating hides the prompt in place.
        assertEquals(View.GONE, stars.getVisibility());
    }

    @Test
    public void fewStarsKeepTheRatingAndMaskThePrompt() {
        ConnReportActivity report = openReport("action_stop");
        RateStarView stars = report.findViewById(R.id.rate_mask_view);
        stars.secondStar.performClick();
        playAnimation(stars.secondStar);
        shadowOf(Looper.getMainLooper()).idle();
        // A low rating is recorded through the mask flag.
        assertTrue(AppPrefs.getPrefs().getBoolean("is_mask_key", false));
        // masked: the next report shows no prompt until 20 more tries
        ConnReportActivity later = openReport("action_stop");
        assertEquals(View.GONE, later.findViewById(R.id.rate_mask_view).getVisibility());
    }

    @Test
    public void firstConnectionRateDialogKeepsTheRating() {
        ConnectFragment fragment = home.getCurrentFragment();
        // No rate flags were set earlier in this test, so the first-connection dialog is expected
        // to show.
        fragment.showRatePromptIfNeeded();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("rate dialog shown", dialog);
        assertTrue(dialog.isShowing());
        assertTrue(AppPrefs.getPrefs().getBoolean("has_show_first_conn_rate", false));
        dialog.findViewById(R.id.action_ok_btn).performClick();
        assertTrue(AppPrefs.getPrefs().getBoolean("has_rate_good_key", false));
        assertTrue(Prefs.getBoolean("pref_rate_app439", false));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void firstConnectionRateDialogLaterShowsTheReport() {
        ConnectFragment fragment = home.getCurrentFragment();
        fragment.showRatePromptIfNeeded();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        shadowOf(home).clearNextStartedActivities();
        dialog.findViewById(R.id.action_cancel_btn).performClick();
        // Two seconds of looper time also run any delayed start of the report after cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!dialog.isShowing());
        assertTrue(!AppPrefs.getPrefs().getBoolean("has_rate_good_key", false));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ConnReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("action_start", next.getAction());
    }

    @Test
    public void longSessionDisconnectShowsStarDialogAndKeepsRating() {
        ConnectFragment fragment = home.getCurrentFragment();
        long now = System.currentTimeMillis();
        // 700,000 ms is 11 min 40 s, and the node time is set to now.
        ConnectManager.getInstance().setConnectStartMs(now - 700_000L);   // more than ten minutes
        ConnectManager.getInstance().setNodeTimeMs(now);
        fragment.showDisconnectReportOrRate();
        app.dialog.MaskDialog dialog = home.getPendingDialog();
        assertNotNull("star dialog shown", dialog);
        assertTrue(dialog.isShowing());
        assertTrue(Prefs.getBoolean("pref_rate_app439", false));
        dialog.fifthImage.performClick();
        playAnimation(dialog.fifthImage);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.getPrefs().getBoolean("has_rate_good_key", false));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void shortSessionDisconnectShowsTheStopReport() {
        ConnectFragment fragment = home.getCurrentFragment();
        long now = System.currentTimeMillis();
        // 60,000 ms is one minute, under ten, so the stop report opens instead of a dialog.
        ConnectManager.getInstance().setConnectStartMs(now - 60_000L);
        ConnectManager.getInstance().setNodeTimeMs(now);
        shadowOf(home).clearNextStartedActivities();
        fragment.showDisconnectReportOrRate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No star dialog is kept pending on home.
        assertEquals(null, home.getPendingDialog());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ConnReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("action_stop", next.getAction());
    }
}
