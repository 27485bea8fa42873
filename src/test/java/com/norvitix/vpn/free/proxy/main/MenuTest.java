/*
 * Robolectric tests of the home menu and the screens it reaches: each menu item, the per-app
 * router, the settings notification switch and the About screen. menuItemsOpenTheirScreens opens
 * MenuActivity from home, then builds a fresh menu from that intent for each table row, clicks the
 * row's item and checks by the type of its expected value: null for no activity, a String action,
 * or an Activity class. The router tests install fake launcher apps, wait for the list to load,
 * change ticks and leave with back. They then read the stored Prefs and the tunnel VPNService
 * builds, recorded by ShadowVpnBuilder.
 */
package com.norvitix.vpn.free.proxy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mirarex.vpn.iap.activity.BillingAccountActivity;
import com.mirarex.vpn.iap.activity.BillingClientActivity;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity;
import com.norvitix.vpn.free.proxy.settings.SettingsActivity;
import com.norvitix.vpn.free.proxy.settings.faq.FaqActivity;
import app.vpn.StatusNotifier;
import com.mirarex.vpn.base.settings.AboutUsActivity;
import util.ToastUtils;
import io.nekohasekai.libbox.TunOptions;
import io.nekohasekai.sfa.bg.VPNService;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;
import testsupport.ShadowVpnBuilder;
import prefs.Prefs;

/** The home screen's menu: each item opens what a user expects. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class MenuTest {
    /**
     * Robolectric's application; started() falls back to its shadow for activities started from
     * the application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Half a second of looper time lets clicks' posted work, dialogs and list loads run before
     * checks.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** What a click started: the menu's next started activity, or the application's. */
    private Intent started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        // Seeds the same "l11lllllll" flag the later-launch tests in LaunchTest set before opening
        // home.
        Prefs.putBoolean("l11lllllll", true);
        // a mail app is installed, as on a phone
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        // A SENDTO filter with the mailto scheme and the default category lets the feedback intent
        // resolve; without it the resolveActivity check on menu_feedback fails.
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sendTo);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Clears whatever home started while being set up, so started() returns the menu intent
        // from the click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.iv_menu).performClick();
        Intent menuIntent = started(home);
        assertNotNull(menuIntent);
        assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());

        // item id, then what it opens: a screen of the app, an action, or null for none
        Object[][] items = {
            {R.id.menu_close, null},
            {R.id.menu_upgrade, BillingClientActivity.class},
            {R.id.menu_account, BillingAccountActivity.class},   // signed out
            {R.id.menu_rate, null},                              // the rate dialog
            {R.id.menu_faq, FaqActivity.class},
            {R.id.menu_settings, SettingsActivity.class},
            {R.id.menu_feedback, Intent.ACTION_SENDTO},          // through the chooser
            {R.id.menu_rate_us, Intent.ACTION_VIEW},             // the store page
            {R.id.menu_apps_router, AppsRouterActivity.class},
            {R.id.menu_share, Intent.ACTION_SEND},               // through the chooser
        };
        for (Object[] item : items) {
            int id = (Integer) item[0];
            String name = app.getResources().getResourceEntryName(id);
            // A fresh menu for each item, since close finishes it and the rate item leaves a
            // dialog showing.
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
            menu.findViewById(id).performClick();
            idle();
            Intent next = started(menu);
            if (item[1] == null) {
                assertNull(name, next);
                // A null entry means nothing starts: close must finish the menu, while the rate
                // item must show maskDialog with its fifthImage visible.
                if (id == R.id.menu_close) assertTrue(name, menu.isFinishing());
                else assertTrue(name, menu.maskDialog.isShowing() && menu.maskDialog.fifthImage.isShown());
            } else if (item[1] instanceof String) {
                assertNotNull(name, next);
                // Chooser intents carry the real intent in EXTRA_INTENT, so it is unwrapped before
                // its action is compared.
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    next = next.getParcelableExtra(Intent.EXTRA_INTENT);
                }
                assertEquals(name, item[1], next.getAction());
                if (id == R.id.menu_feedback) {
                    assertNotNull(name, app.getPackageManager().resolveActivity(next, 0));
                    assertEquals("mailto", next.getData().getScheme());
                } else if (id == R.id.menu_rate_us) {
                    // For example the store page link ends with "id=" followed by this app's
                    // package name.
                    assertTrue(name, next.getData().toString().endsWith("id=" + app.getPackageName()));
                }
            } else {
                // Unchecked cast; every Class entry in items names an Activity subclass.
                Class<? extends Activity> cls = (Class<? extends Activity>) item[1];
                assertNotNull(name, next);
                assertEquals(name, cls.getName(), next.getComponent().getClassName());
                // Resolving the intent checks that the manifest declares the target screen.
                assertNotNull(name, app.getPackageManager().resolveActivity(next, 0));
                Activity screen = Robolectric.buildActivity(cls, next).setup().get();
                idle();
                // mainView picks the content view for each screen; it must be shown, not just
                // present.
                assertTrue(name, screen.findViewById(mainView(screen)).isShown());
                if (screen instanceof BillingAccountActivity) {   // the billing stand-in answers unpaid
                    // With the billing answering unpaid, the account status text must read
                    // R.string.free.
                    assertEquals(screen.getString(R.string.free), ((BillingAccountActivity) screen).statusText.getText().toString());
                }
            }
        }
    }

    /** An installed app with a launcher entry, as the per-app list shows them. */
    private void installApp(String pkg) {
        // An activity named pkg + ".Main" with a MAIN/LAUNCHER filter, so a query for launcher
        // apps finds it.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private AppsRouterActivity openRouter() throws InterruptedException {
        AppsRouterActivity router = Robolectric.buildActivity(AppsRouterActivity.class).setup().get();
        // the list loads on a background thread and arrives on the main one
        for (int i = 0; i < 100 && router.progressBar.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            idle();
        }
        return router;
    }

    /** The list row showing an app (an app without a label shows its package name). */
    private static View row(AppsRouterActivity router, String name) {
        RecyclerView list = router.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // contentEquals compares with the CharSequence from getText without converting it
            // first.
            if (name.contentEquals(((TextView) item.findViewById(R.id.tv_app_name)).getText())) return item;
        }
        // Only rows the RecyclerView has laid out as children are searched.
        throw new AssertionError(name + " not listed");
    }

    private static boolean ticked(AppsRouterActivity router, String name) {
        return ((CompoundButton) row(router, name).findViewById(R.id.cb_app_selected)).isChecked();
    }

    /** Per-app proxy: the user taps one app off; leaving the screen stores the apps to route. */
    @Test
    public void appsRouterStoresTheChosenApps() throws Exception {
        installApp("com.example.browser");
        installApp("com.example.maps");
        AppsRouterActivity router = openRouter();
        // nothing stored yet: every app goes through the tunnel
        assertTrue(router.selectAllCheckBox.isChecked());
        assertTrue(ticked(router, "com.example.browser"));
        RecyclerView list = router.findViewById(R.id.recycler_view);
        View item = row(router, "com.example.browser");
        // The row's centre in the list's coordinates; a down and an up 50 ms later form a tap
        // delivered through the list's own touch handling.
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertFalse(ticked(router, "com.example.browser"));
        assertFalse(router.selectAllCheckBox.isChecked());
        // Leaving with back is what stores the choice, then finishes the screen.
        router.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(router.isFinishing());
        assertFalse(Prefs.getBoolean("key_if_allowed_all_apps_2460", true));
        // The stored list ends each package with a comma, so one app gives "com.example.maps,".
        assertEquals("com.example.maps,", Prefs.getString("key_allow_app_list_2460", ""));
        // opened again, the screen shows the stored choice
        AppsRouterActivity again = openRouter();
        assertFalse(ticked(again, "com.example.browser"));
        assertTrue(ticked(again, "com.example.maps"));
        // the next tunnel the VPN service opens routes only the chosen app
        ShadowVpnService.setPrepareResult(null);
        VPNService vpn = Robolectric.buildService(VPNService.class).get();
        // TunOptions is built by reflection through its declared (int, String) constructor, made
        // accessible first.
        Constructor<TunOptions> options = TunOptions.class.getDeclaredConstructor(int.class, String.class);
        options.setAccessible(true);
        vpn.openTun(options.newInstance(9000, "172.19.0.1/30"));
        // ShadowVpnBuilder records the allowed apps and routes the service passed to the builder.
        assertEquals(Collections.singletonList("com.example.maps"), ShadowVpnBuilder.allowedApps);
        // and device traffic is routed into it
        assertEquals(Collections.singletonList("0.0.0.0/0"), ShadowVpnBuilder.routes);
    }

    /** Per-app proxy: "select all" over a search ticks the apps found; only they are stored, not every app. */
    @Test
    public void selectAllOverASearchStoresTheAppsFound() throws Exception {
        installApp("com.example.browser");
        installApp("com.example.maps");
        AppsRouterActivity router = openRouter();
        // Trace: this click unticks both apps, the filter leaves only maps in view, and the second
        // click ticks just maps, so the stored list is "com.example.maps,".
        router.selectAllCheckBox.performClick();    // every app off
        router.filterApps("maps");                  // what the search box hands on as the user types
        router.selectAllCheckBox.performClick();    // every app found on
        router.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(Prefs.getBoolean("key_if_allowed_all_apps_2460", true));
        assertEquals("com.example.maps,", Prefs.getString("key_allow_app_list_2460", ""));
    }

    /** Settings: the notification switch turns the app's status notification off. */
    @Test
    public void notificationSwitchTurnsTheStatusNotificationOff() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The first show posts exactly one notification.
        StatusNotifier.getInstance().show();
        assertEquals(1, shadowOf(notifications).size());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton notify = settings.findViewById(R.id.switchNotification);
        assertTrue(notify.isChecked());
        notify.performClick();
        assertFalse(Prefs.getBoolean("key_show_notification", true));
        // After the switch stores false under "key_show_notification", the count falls to 0, so
        // the notification already posted is gone as well, not only new ones held back.
        StatusNotifier.getInstance().show();
        assertEquals(0, shadowOf(notifications).size());
    }

    /** Settings -> About: the version and the user id, which the copy button puts on the clipboard. */
    @Test
    public void aboutShowsVersionAndCopiesTheUserId() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_about_us).performClick();
        Intent next = started(settings);
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        String version = ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString();
        // The second clause stops an empty version name from passing contains trivially.
        assertTrue(version, version.contains(ToastUtils.getAppVersionName()) && !ToastUtils.getAppVersionName().isEmpty());
        String userId = ((TextView) about.findViewById(R.id.tvUserId)).getText().toString();
        assertFalse(userId.isEmpty());
        about.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The first clipboard item must hold exactly the id the screen shows.
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The view that carries each screen's content. */
    private static int mainView(Activity a) {
        if (a instanceof BillingClientActivity) return R.id.view_pager;
        if (a instanceof BillingAccountActivity) return R.id.iap_account_status_text;
        if (a instanceof FaqActivity) return R.id.faq_list_view;
        if (a instanceof SettingsActivity) return R.id.connect_vpn_starts_btn;
        // AppsRouterActivity and any other screen fall through to the list view.
        return R.id.recycler_view;
    }
}
