package app.ads.loader

import ads.AdController
import ads.AdLoadListener

// Load-result hooks SyncAdLoader sets on the ad of each source (kind = the source's slot in the
// loader's branch list). Each hands the result back to the waterfall: a loaded ad is cached and
// reported, a failure moves on to the next source.

class BannerAdCallback(val loader: SyncAdLoader, val kind: Int) : AdLoadListener {
    override fun onAdLoaded(ad: AdController) = SyncAdLoader.onLoadSuccess(loader, ad)

    override fun onAdLoadFailed(ad: AdController, code: Int, message: String?) = SyncAdLoader.onLoadFailed(loader, code)
}

class NativeAdCallback(val loader: SyncAdLoader, val kind: Int) : AdLoadListener {
    override fun onAdLoaded(ad: AdController) = SyncAdLoader.onLoadSuccess(loader, ad)

    override fun onAdLoadFailed(ad: AdController, code: Int, message: String?) = SyncAdLoader.onLoadFailed(loader, code)
}

class OpenAdCallback(val loader: SyncAdLoader, val kind: Int) : AdLoadListener {
    override fun onAdLoaded(ad: AdController) = SyncAdLoader.onLoadSuccess(loader, ad)

    override fun onAdLoadFailed(ad: AdController, code: Int, message: String?) = SyncAdLoader.onLoadFailed(loader, code)
}

class InterstitialCallback(val loader: SyncAdLoader, val kind: Int) : AdLoadListener {
    override fun onAdLoaded(ad: AdController) = SyncAdLoader.onLoadSuccess(loader, ad)

    override fun onAdLoadFailed(ad: AdController, code: Int, message: String?) = SyncAdLoader.onLoadFailed(loader, code)
}
