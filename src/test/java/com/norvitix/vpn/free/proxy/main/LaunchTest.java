/*
 * Robolectric tests of the app's launch flow: a first launch opens the privacy screen, a launch
 * after consent opens home (with or without the start ad or a subscription), a too-old version
 * keeps the splash showing an update dialog, and a return to the foreground finishes the ad and
 * opens the splash again. Each test first seeds Prefs, and calls Backend.install and
 * Backend.startApp where ad config is needed. It then calls launchAndWait, which builds the
 * splash, advances the main looper and answers any permission request. launchAndWait returns the
 * first activity intent started, and leaves the splash controller in a field so a test can drive
 * its lifecycle afterwards.
 */
package com.norvitix.vpn.free.proxy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.privacy.PrivacyActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.Prefs;
import forceupdate.ForceUpdateDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import com.unity3d.services.ads.adunit.AdUnitActivity;
import org.robolectric.shadows.ShadowDialog;
import util.ToastUtils;
import testsupport.Backend;
import app.ads.cache.AdCacheManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Robolectric's application for this test; activities started from the application context are
     * recorded on its shadow, not on an activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by each launchAndWait call; returnToForegroundReopensSplashAndFinishesAd uses it to
     * pause, stop and destroy the splash while home takes over.
     */
    private ActivityController<SplashActivity> splashController;

    /** Starts the launcher activity through the launcher intent and returns the next screen it opens. */
    private Intent launchAndWait() {
        // Null when the manifest has no launcher activity for the package, which the assert turns
        // into a failure.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        return launchAndWait(launcher);
    }

    /** Starts the splash with the given intent and returns the next screen it opens. */
    private Intent launchAndWait(Intent start) {
        splashController = Robolectric.buildActivity(SplashActivity.class, start).setup();
        Activity splash = splashController.get();
        // 40 rounds of 500 ms give the splash up to 20 seconds of looper time; if nothing starts
        // by then the result is null, which belowRequiredVersionAsksToUpdate relies on.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Answered in every round, so a flow that waits on the permission result can go on
            // instead of stalling until the limit.
            allowAskedPermission(splash);
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // the app starts its home through the implicit action "<package>.MAIN"
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                // An implicit intent that resolves to no activity has already been taken from the
                // queue, so it is dropped and the loop keeps waiting.
                if (info == null) continue;
                // Giving the intent its resolved class lets callers compare
                // getComponent().getClassName() as for explicit intents.
                next.setClassName(app, info.activityInfo.name);
            }
            if (next != null) return next;
        }
        return null;
    }

    /** The user allows what the screen asks for (the notification permission on Android 13+). */
    static void allowAskedPermission(Activity activity) {
        // Only the last recorded request is looked at, and it counts as already answered once its
        // first permission is granted, so it is not answered twice.
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        if (ask != null && ask.requestedPermissions.length > 0
                && activity.checkSelfPermission(ask.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            shadowOf((Application) activity.getApplicationContext()).grantPermissions(ask.requestedPermissions);
            int[] granted = new int[ask.requestedPermissions.length];   // all PERMISSION_GRANTED (0)
            // The shadow records the request but does not answer it, so the result is handed to
            // the activity by hand.
            activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
        }
    }

    @Test
    public void firstLaunchShowsPrivacy() {
        // With no "l11lllllll" flag stored, the splash routes to PrivacyActivity.
        Intent next = launchAndWait();
        assertNotNull(next);
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void consentOpensHomeWithConnectScreen() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.btn_accept).performClick();
        // Accepting stores the same flag that the later-launch tests seed before launching.
        assertTrue(Prefs.getBoolean("l11lllllll", false));
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // One second of looper time lets home run its posted work before its views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.findViewById(R.id.fl_connect) != null);
        View button = home.findViewById(R.id.view_connect_btn);
        assertNotNull("connect button", button);
        assertNotNull("status", home.findViewById(R.id.tv_connect_status));
        assertNotNull("current server", home.findViewById(R.id.view_current_server));
    }

    @Test
    public void laterLaunchGoesHome() {
        Prefs.putBoolean("l11lllllll", true);
        Intent next = launchAndWait();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsStartAdThenGoesHome() {
        Backend.install();
        Backend.startApp();
        Prefs.putBoolean("l11lllllll", true);
        // an earlier run: the app's start loads the API config, ad config included
        assertEquals(MainActivity.class.getName(), launchAndWait().getComponent().getClassName());
        // Config arrives from a background thread, so each of up to 100 rounds gives the looper
        // 100 ms and real time 50 ms.
        for (int i = 0; i < 100 && AdCacheManager.getInstance().findPlaceConfig("start") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(50);
        }
        assertNotNull("ad config loaded", AdCacheManager.getInstance().findPlaceConfig("start"));
        // Zero means the start ad has not been shown yet, so the later check proves this launch
        // showed it.
        assertEquals(0L, Prefs.getLong("ad_last_show_ms_start"));
        // a user past the guide: the splash loads the start ad, shows it, then opens home
        Prefs.putBoolean("key_guide_first_open", false);
        Intent next = launchAndWait();
        assertNotNull(next);
        assertTrue("start ad shown", Prefs.getLong("ad_last_show_ms_start") > 0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void belowRequiredVersionAsksToUpdate() {
        Prefs.putBoolean("l11lllllll", true);
        // One above the installed version code, so the app counts as below the required version.
        Prefs.putInt("key_min_version_2460", ToastUtils.getVersionCode() + 1);
        assertNull("stays on the splash", launchAndWait());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ForceUpdateDialog && dialog.isShowing());
        // its button opens the app's store page
        dialog.findViewById(R.id.action_ok_btn).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull(store);
        // The data string is also the failure message, so a wrong store link shows up in the
        // report.
        assertTrue(store.getDataString(), store.getDataString().contains(app.getPackageName()));
    }

    @Test
    public void returnToForegroundReopensSplashAndFinishesAd() {
        Backend.install();
        Backend.startApp();
        Prefs.putBoolean("l11lllllll", true);
        Intent next = launchAndWait();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Splash is paused before home is built and only stopped and destroyed after, following
        // the order of a real activity switch.
        splashController.pause();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        splashController.stop().destroy();
        // an ad shown over home, then the user leaves the app
        ActivityController<AdUnitActivity> ad = Robolectric.buildActivity(AdUnitActivity.class).setup();
        home.pause().stop();
        ad.pause().stop();
        // Two seconds of looper time let the app react to both activities being stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drains every intent queued so far, so the next one read is the one caused by the return
        // to the foreground.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what home opened before
        }
        ad.restart().resume();
        assertTrue("ad finished", ad.get().isFinishing());
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertNotNull(reopen);
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(reopen, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        // The reopened intent gets its resolved class and runs through the same wait as a launch,
        // so the rebuilt splash must again reach home.
        next = launchAndWait(reopen.setClassName(app, info.activityInfo.name));
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Wraps an interruption in an unchecked exception so tests need not declare it.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void vipLaterLaunchGoesHome() {
        Prefs.putBoolean("l11lllllll", true);
        // A stored token under "vpn.subs.month01"; with it the launch still ends on home.
        Prefs.putString("vpn.subs.month01", "test-purchase-token");
        Intent next = launchAndWait();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
