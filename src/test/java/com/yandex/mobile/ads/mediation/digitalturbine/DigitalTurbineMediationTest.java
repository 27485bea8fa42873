/*
 * Checks DigitalTurbine adapters through testsupport.Mediation. Each run gets a full adapter class
 * name and a map of mediation data, and returns the adapter's callbacks in order as "Class: event"
 * strings. The tests compare that whole list, so a missing, extra or reordered event fails.
 */
package com.yandex.mobile.ads.mediation.digitalturbine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Mediation;

/** The host creates each DigitalTurbine adapter by class name from its mediation data, loads and shows every format. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DigitalTurbineMediationTest {
    /**
     * Ends with a dot, so PKG plus a simple class name gives the full name that the host loads.
     */
    private static final String PKG = "com.yandex.mobile.ads.mediation.digitalturbine.";
    private final Mediation host = new Mediation();

    @Test
    public void everyFormatLoadsAndShows() throws Exception {
        assertEquals(Arrays.asList("DigitalTurbineBannerAdapter: onAdLoaded", "DigitalTurbineBannerAdapter: onAdImpression"),
                host.run(PKG + "DigitalTurbineBannerAdapter", Map.of("app_id", "dt-app", "slot_id", "banner-1")));
        // The interstitial takes a single composite_id of the form "app/slot" instead of separate
        // app_id and slot_id keys.
        assertEquals(Arrays.asList("DigitalTurbineInterstitialAdapter: onInterstitialLoaded",
                "DigitalTurbineInterstitialAdapter: onInterstitialShown", "DigitalTurbineInterstitialAdapter: onInterstitialClicked",
                "DigitalTurbineInterstitialAdapter: onInterstitialLeftApplication",
                "DigitalTurbineInterstitialAdapter: onInterstitialDismissed"),
                host.run(PKG + "DigitalTurbineInterstitialAdapter", Map.of("composite_id", "dt-app/inter-1")));
        assertEquals(Arrays.asList("DigitalTurbineRewardedAdapter: onRewardedAdLoaded",
                "DigitalTurbineRewardedAdapter: onRewardedAdShown", "DigitalTurbineRewardedAdapter: onRewardedAdClicked",
                "DigitalTurbineRewardedAdapter: onRewardedAdLeftApplication", "DigitalTurbineRewardedAdapter: onRewarded",
                "DigitalTurbineRewardedAdapter: onRewardedAdDismissed"),
                host.run(PKG + "DigitalTurbineRewardedAdapter", Map.of("app_id", "dt-app", "slot_id", "reward-1")));
    }

    @Test
    public void emptySlotIdFailsWithTheAdapterError() throws Exception {
        // An empty slot_id with a valid app_id gives only the load failure, with code 1, and no
        // loaded or shown events.
        assertEquals(Arrays.asList(
                "DigitalTurbineRewardedAdapter: onRewardedAdFailedToLoad 1 Digital Turbine SDK requires a valid app_id and slot_id"),
                host.run(PKG + "DigitalTurbineRewardedAdapter", Map.of("app_id", "dt-app", "slot_id", "")));
    }
}
