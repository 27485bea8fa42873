/*
 * Checks AdCacheManager.removeDuplicateAds on the shared singleton cache. The test empties the
 * cached list, fills it with three ads, passes the ad just shown, and compares what is left.
 */
package app.ads.cache;

import static org.junit.Assert.assertEquals;

import ads.AdController;
import ads.AdmobOpenLoader;
import app.ads.config.AdUnitIds;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    /** Showing an ad drops its duplicates and, with each removal, the consumed ads; other places' ads stay. */
    @Test
    public void removeDuplicateAdsKeepsOnlyOtherPlacesAds() {
        AdCacheManager cache = AdCacheManager.getInstance();
        AdController shown = new AdmobOpenLoader("start", new AdUnitIds());
        AdController duplicate = new AdmobOpenLoader("start", new AdUnitIds());
        AdController consumed = new AdmobOpenLoader("home", new AdUnitIds());
        consumed.consumed = true;
        consumed.sourceIndex = 1;
        AdController other = new AdmobOpenLoader("home", new AdUnitIds());
        // The cache is a singleton that outlives a single test, so it is cleared before filling;
        // the expected result then depends only on the three ads added here.
        cache.getCachedAds().clear();
        Collections.addAll(cache.getCachedAds(), duplicate, consumed, other);

        cache.removeDuplicateAds(shown);

        assertEquals(Collections.singletonList(other), cache.getCachedAds());
    }
}
