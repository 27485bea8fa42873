/*
 * Initializes the Inneractive SDK with an app id and turns its result into a success call or a
 * failure message on the given listener. Statuses arrive through the SDK's callback and are mapped
 * in handleStatus. A Throwable raised during the initialize call is reported as a failure instead.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener

internal class DigitalTurbineInitializer : DigitalTurbineBannerInitializer {

    override fun initialize(
        context: Context,
        appId: String,
        listener: DigitalTurbineBannerInitializer.DigitalTurbineBannerInitializerListener
    ) {
        try {
            InneractiveAdManager.initialize(
                context,
                appId,
                OnFyberMarketplaceInitializedListener { status ->
                    handleStatus(listener, status)
                }
            )
        } catch (t: Throwable) {
            // A Throwable with no message falls back to a fixed text.
            listener.onFailed(t.message ?: "Unknown error")
        }
    }

    private fun handleStatus(
        listener: DigitalTurbineBannerInitializer.DigitalTurbineBannerInitializerListener,
        status: OnFyberMarketplaceInitializedListener.FyberInitStatus?
    ) {
        // Only SUCCESSFULLY counts as success. The other named statuses get fixed messages, and a
        // null or unlisted status falls to the else branch, so null gives "Unknown status: null".
        when (status) {
            OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY ->
                listener.onSucceeded()

            OnFyberMarketplaceInitializedListener.FyberInitStatus.FAILED ->
                listener.onFailed("DT init failed")

            OnFyberMarketplaceInitializedListener.FyberInitStatus.FAILED_NO_KITS_DETECTED ->
                listener.onFailed("No kits detected")

            OnFyberMarketplaceInitializedListener.FyberInitStatus.INVALID_APP_ID ->
                listener.onFailed("Invalid app ID")

            else ->
                listener.onFailed("Unknown status: $status")
        }
    }
}
