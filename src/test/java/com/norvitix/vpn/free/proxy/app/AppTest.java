/*
 * Checks what App.onCreate leaves behind, using the application Robolectric creates for each test.
 * The second test changes a server-side remote config value and polls until the client reads it.
 */
package com.norvitix.vpn.free.proxy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;
import app.config.RemoteConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.Prefs;
import vpn.connect.VpnConnectManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void onCreateMakesChannelsAndRunsMainProcessSetup() {
        App app = (App) RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The expected count must change together with the channels App creates.
        assertEquals(3, nm.getNotificationChannels().size());
        assertNotNull("main-process setup ran", VpnConnectManager.instance);
        // A default of true makes the check pass only if setup really wrote false.
        assertFalse(Prefs.getBoolean("pref_config_first_init_key_2460", true));
        assertFalse(Prefs.getBoolean("key_first_init_2460", true));
    }

    /** A value changed on the console reaches the app through the real-time listener App registers. */
    @Test
    public void realtimeRemoteConfigUpdateIsActivated() throws InterruptedException {
        String key = "ads_power_mode_country_list";
        // Precondition: the value the key holds before any update arrives.
        assertEquals("RU,IR", RemoteConfig.getInstance().getString(key));
        RemoteConfig.getInstance().setServerValue(key, "KZ");
        // Up to 100 tries with 50 ms sleeps, about 5 s of wall time, idling the main looper each
        // time so posted callbacks run; the loop stops once the new value shows.
        for (int i = 0; i < 100 && !"KZ".equals(RemoteConfig.getInstance().getString(key)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("KZ", RemoteConfig.getInstance().getString(key));
    }
}
