/*
 * Wraps the Maticoo SDK banner for mediation: createBanner builds a BannerAd for a placement, with
 * closing and auto-refresh switched off, and returns it inside a BannerAdHolder. The holder
 * exposes the ad, starts its load and installs a BannerListenerAdapter that turns SDK callbacks
 * into calls on the mediation listener. destroyBanner releases the SDK ad.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.view.View
import androidx.annotation.VisibleForTesting
import com.maticoo.sdk.ad.banner.BannerAd
import com.maticoo.sdk.ad.banner.BannerAdListener
import com.maticoo.sdk.ad.banner.BannerAdOptions
import com.maticoo.sdk.ad.utils.error.Error

class BannerAdapterFactory : BannerAdProvider {
    override fun createBanner(
        activity: Activity,
        placementId: String
    ): BannerAdHolder {
        val builder = BannerAdOptions.Builder(placementId)
        builder.setCanCloseAd(false)
        builder.setAutoRefresh(false)

        val options = builder.build()
        return BannerAdHolder(BannerAd(activity, options))
    }

    override fun destroyBanner(bannerAd: BannerAd) {
        bannerAd.destroy()
    }

    @VisibleForTesting
    class BannerAdHolder(
        private val view: BannerAd
    ) : BannerAdProvider.Holder {
        override fun getAd(): BannerAd {
            return view
        }

        /**
         * The placementId argument is ignored because the BannerAd already got its placement from
         * the options built in createBanner.
         */
        override fun loadAd(placementId: String) {
            view.loadAd()
        }

        /**
         * A null listener is passed to the SDK as null instead of being wrapped.
         */
        override fun setListener(listener: zmq?) {
            val adapter = if (listener == null) {
                null
            } else {
                BannerListenerAdapter(listener)
            }
            view.setAdListener(adapter)
        }
    }

    @VisibleForTesting
    class BannerListenerAdapter(
        listener: zmq
    ) : BannerAdListener() {
        private val target: BannerAdProvider.Holder.Listener = listener

        /**
         * Only the placement id is forwarded; the rendered View supplied by the SDK is not used
         * here.
         */
        override fun onBannerAdReady(placementId: String, view: View) {
            target.onLoadSucceeded(placementId)
        }

        override fun onBannerAdFailed(
            placementId: String,
            error: Error
        ) {
            target.onLoadFailed(placementId, error.code, error.message)
        }

        override fun onBannerAdShow(placementId: String) {
            target.onAdImpression()
        }

        /**
         * One SDK click is reported as two events, first the click and then leaving the
         * application.
         */
        override fun onBannerAdClicked(instanceId: String) {
            target.onAdClicked()
            target.onAdLeftApplication()
        }
    }
}
