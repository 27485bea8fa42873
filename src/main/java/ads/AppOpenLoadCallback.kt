/*
 * Moves an AdMob app-open load result into its AdmobOpenLoader, which then tells its own load
 * listener.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * AdMob app-open load result for an [AdmobOpenLoader].
 */
class AppOpenLoadCallback(val loader: AdmobOpenLoader) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        loader.appOpenAd = appOpenAd
        loader.notifyLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failed load clears any earlier ad, so isValid is false afterwards even if loadTime is
        // recent.
        loader.appOpenAd = null
        loader.notifyFailed(loadAdError.code, loadAdError.message)
    }
}
