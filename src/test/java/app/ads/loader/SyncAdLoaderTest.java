package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.ads.cache.AdCacheManager;
import app.ads.config.NavLabels;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SyncAdLoaderTest {
    /**
     * A load whose country rule allows none of the place's networks fails at once: the start place
     * is free for the next load, and the place keeps its whole waterfall for later loads.
     */
    @Test
    public void aLoadWithNoAllowedNetworkFailsAndLeavesThePlaceItsSources() {
        Prefs.putString("key_ads_config_2460", "{\"ads\":[{\"adPlaceID\":\"start\",\"adStatus\":1,\"adSources\":["
                + "{\"adStatus\":1,\"adFormatType\":\"open\",\"adSourceName\":\"admob\",\"adPlaceID\":\"a\"},"
                + "{\"adStatus\":1,\"adFormatType\":\"adv_nav\",\"adSourceName\":\"yandex\",\"adPlaceID\":\"y\"}]}],"
                + "\"ads_unconnected_rule\":{\"ALL\":[\"admob\",\"yandex\"]},\"ads_connected_rule\":{\"ALL\":[\"bigo\"]}}");
        AdCacheManager cache = AdCacheManager.getInstance();
        cache.setLoadingAlias(true);
        NavLabels start = cache.findPlaceConfig("start");

        new SyncAdLoader(RuntimeEnvironment.getApplication(), start).startLoading();

        assertFalse(cache.isPaused());
        assertEquals(2, start.items.size());
    }
}
