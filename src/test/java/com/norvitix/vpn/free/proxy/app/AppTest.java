package com.norvitix.vpn.free.proxy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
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
        assertEquals(3, nm.getNotificationChannels().size());
        assertNotNull("main-process setup ran", VpnConnectManager.instance);
        assertFalse(Prefs.getBoolean("pref_config_first_init_key_2460", true));
        assertFalse(Prefs.getBoolean("key_first_init_2460", true));
    }
}
