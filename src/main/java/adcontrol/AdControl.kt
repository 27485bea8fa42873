package adcontrol

import app.ads.cache.AdCacheManager

/**
 * The ads on/off switch as glide.e names it; the state lives in AdCacheManager ("key_show_ads").
 */
object AdControl {
    @JvmStatic
    fun setAdsEnabled(enabled: Boolean) {
        AdCacheManager.setAdShowEnabled(enabled)
    }
}
