/*
 * Moves an AdMob interstitial load result into its AdmobInterstitialLoader. The ad is stored
 * before notifyLoaded, so isValid already holds when the loader's listener hears of the load.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * AdMob interstitial load result for an [AdmobInterstitialLoader].
 */
class InterstitialLoadCallback(val loader: AdmobInterstitialLoader, val kind: Int) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        loader.interstitialAd = interstitialAd
        loader.notifyLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failed load clears the stored ad and passes the SDK's code and message on to the
        // loader's load listener.
        loader.interstitialAd = null
        loader.notifyFailed(loadAdError.code, loadAdError.message)
    }
}
