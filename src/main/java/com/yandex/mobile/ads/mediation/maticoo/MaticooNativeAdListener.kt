/*
 * Receives native ad callbacks from the network and forwards them to the mediation listener.
 * Errors are mapped through the error factory, and a successful load copies the network's assets
 * into mediation assets and wraps the ad with a view binder before reporting it as a content ad.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.content.Context
import com.maticoo.sdk.ad.utils.error.Error
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.monetization.ads.mediation.nativeads.assets.DefaultMediatedAssetFactory

class MaticooNativeAdListener(
    private val context: Context,
    private val errorFactory: ErrorFactory,
    private val listener: MediatedNativeAdapterListener,
    private val assetsFactory: AdAssetsFactory,
    private val rendererFactory: NativeAdRendererFactory,
    private val nativeAdFactory: MediatedNativeAdFactory
) : NativeAdCallback {

    override fun onLoadFailed(error: Error?) {
        // A null error still has to be reported, so it falls back to code 0 with a generic message
        // instead of reaching the factory.
        val errorMessage =
            if (error == null) MediatedAdRequestError(0, "Unknown reason")
            else errorFactory.create(error.code, error.message)
        listener.onAdFailedToLoad(errorMessage)
    }

    override fun onAdClicked() {
        // Each click is reported as both a click and leaving the application, in that order.
        listener.onAdClicked()
        listener.onAdLeftApplication()
    }

    /**
     * Handled the same way as onLoadFailed and reported as a load failure.
     */
    override fun onDisplayFailed(error: Error?) {
        val errorMessage =
            if (error == null) MediatedAdRequestError(0, "Unknown reason")
            else errorFactory.create(error.code, error.message)
        listener.onAdFailedToLoad(errorMessage)
    }

    override fun onAdImpression() {
        listener.onAdImpression()
    }

    override fun onLoadSucceeded(nativeAd: NativeAdBinder) {
        val maticooAdAssets = nativeAd.getAssets()
        // An icon is built only when an icon URL exists, so a null URL leaves the icon unset; the
        // sponsored label always comes from the default factory rather than the network's assets.
        val assets = MediatedNativeAdAssets.Builder()
            .setIcon(
                maticooAdAssets.getIconUrl()?.let { iconUrl ->
                    MediatedNativeAdImage.Builder(iconUrl)
                        .setDrawable(maticooAdAssets.getIconDrawable())
                        .build()
                }
            )
            .setTitle(maticooAdAssets.getHeadline())
            .setBody(maticooAdAssets.getBody())
            .setCallToAction(maticooAdAssets.getCallToAction())
            .setSponsored(
                DefaultMediatedAssetFactory(context).makeDefaultSponsored()
            )
            .build()
        // The same nativeAd goes into both the binder and the wrapper, so view binding acts on the
        // ad that was loaded.
        val renderer = NativeAdViewBinder2(nativeAd)
        listener.onContentAdLoaded(MaticooNativeAd(nativeAd, assets, renderer))
    }
}
