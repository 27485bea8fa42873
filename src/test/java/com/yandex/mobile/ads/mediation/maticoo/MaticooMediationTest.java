/*
 * Checks Maticoo adapters through testsupport.Mediation. The host creates each adapter from its
 * full class name and a map of mediation data, and returns the callbacks it saw in order. The
 * tests compare that list whole. For the banner, interstitial and rewarded formats it opens with
 * "initialize Success"; the interstitial and rewarded also load a bidder token before the ad
 * itself loads.
 */
package com.yandex.mobile.ads.mediation.maticoo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Mediation;

/** The host creates each Maticoo adapter by class name from its mediation data, loads and shows every format. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaticooMediationTest {
    /**
     * Trailing dot, so PKG plus a simple name is the full class name.
     */
    private static final String PKG = "com.yandex.mobile.ads.mediation.maticoo.";
    private final Mediation host = new Mediation();

    @Test
    public void everyFormatLoadsAndShows() throws Exception {
        // Banner: initialize, load, impression; no show or dismiss events follow.
        assertEquals(Arrays.asList("MaticooBannerAdapter: initialize Success", "MaticooBannerAdapter: onAdLoaded",
                "MaticooBannerAdapter: onAdImpression"),
                host.run(PKG + "MaticooBannerAdapter", Map.of("app_key", "mk-app", "placement_id", "banner-1")));
        assertEquals(Arrays.asList("MaticooInterstitialAdapter: initialize Success",
                "MaticooInterstitialAdapter: onBidderTokenLoaded token", "MaticooInterstitialAdapter: onInterstitialLoaded",
                "MaticooInterstitialAdapter: onInterstitialShown", "MaticooInterstitialAdapter: onInterstitialClicked",
                "MaticooInterstitialAdapter: onInterstitialLeftApplication", "MaticooInterstitialAdapter: onInterstitialDismissed"),
                host.run(PKG + "MaticooInterstitialAdapter", Map.of("composite_id", "mk-app/inter-1")));
        // Rewarded passes bidding_data as a JSON string and still logs the same token step as the
        // interstitial.
        assertEquals(Arrays.asList("MaticooRewardedAdapter: initialize Success",
                "MaticooRewardedAdapter: onBidderTokenLoaded token", "MaticooRewardedAdapter: onRewardedAdLoaded",
                "MaticooRewardedAdapter: onRewardedAdShown", "MaticooRewardedAdapter: onRewardedAdClicked",
                "MaticooRewardedAdapter: onRewardedAdLeftApplication", "MaticooRewardedAdapter: onRewarded",
                "MaticooRewardedAdapter: onRewardedAdDismissed"),
                host.run(PKG + "MaticooRewardedAdapter", Map.of("app_key", "mk-app", "placement_id", "reward-1",
                        "bidding_data", "{\"bid_id\":\"b-7\"}")));
        // The native run has no initialize line, and its load event carries the placement id given
        // here.
        assertEquals(Arrays.asList("MaticooNativeAdapter: onContentAdLoaded Ad native-1", "MaticooNativeAdapter: onAdImpression",
                "MaticooNativeAdapter: onAdClicked", "MaticooNativeAdapter: onAdLeftApplication"),
                host.run(PKG + "MaticooNativeAdapter", Map.of("app_key", "mk-app", "placement_id", "native-1")));
    }

    @Test
    public void emptyPlacementIdFailsWithTheSdkError() throws Exception {
        // With an empty placement id (composite_id "mk-app/"), initialize and the bidder token
        // still succeed; only the load then fails, with code 204.
        assertEquals(Arrays.asList("MaticooInterstitialAdapter: initialize Success",
                "MaticooInterstitialAdapter: onBidderTokenLoaded token",
                "MaticooInterstitialAdapter: onInterstitialFailedToLoad 204 Placement id is empty"),
                host.run(PKG + "MaticooInterstitialAdapter", Map.of("placement_id", "", "composite_id", "mk-app/")));
    }
}
