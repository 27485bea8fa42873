/*
 * Relays rewarded ad events to the mediation rewarded listener, building failure errors from the
 * reported code and message.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

internal class DigitalTurbineRewardedListener(
    private val mediatedListener: MediatedRewardedAdapterListener,
    private val errorFactory: DigitalTurbineErrorFactory
) : DigitalTurbineRewardedAdListener {

    override fun onFailed(errorCode: Int, errorMessage: String?) {
        val error = errorFactory.createError(errorCode, errorMessage)
        mediatedListener.onRewardedAdFailedToLoad(error)
    }

    override fun onLoaded() {
        mediatedListener.onRewardedAdLoaded()
    }

    override fun onDismissed() {
        mediatedListener.onRewardedAdDismissed()
    }

    override fun onRewarded() {
        // The reward is passed as null, so no reward amount or type comes from this adapter.
        mediatedListener.onRewarded(null)
    }

    override fun onRewardedAdClicked() {
        // Each click is also reported as leaving the application, right after the click.
        mediatedListener.onRewardedAdClicked()
        mediatedListener.onRewardedAdLeftApplication()
    }

    override fun onShown() {
        mediatedListener.onRewardedAdShown()
    }
}
