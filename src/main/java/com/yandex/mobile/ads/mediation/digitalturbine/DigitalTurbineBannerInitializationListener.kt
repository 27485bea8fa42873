/*
 * Carries one banner request's listener, context and identifiers across SDK initialization. It
 * then either hands them to the adapter's load or reports the failure.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

internal class DigitalTurbineBannerInitializationListener(
    private val listener: MediatedBannerAdapterListener,
    private val adapter: DigitalTurbineBannerAdapter,
    private val context: Context,
    private val identifiers: DigitalTurbineIdentifiers,
) : DigitalTurbineBannerInitializer.DigitalTurbineBannerInitializerListener {

    override fun onSucceeded() {
        // A fresh DigitalTurbineBannerListener wraps the mediation listener to receive the
        // banner's own events.
        val dtListener = DigitalTurbineBannerListener(listener, adapter.errorFactory)
        adapter.load(context, identifiers, dtListener)
    }

    override fun onFailed(errorMessage: String) {
        listener.onAdFailedToLoad(
            adapter.errorFactory.createError(
                errorCode = 1,
                errorMessage = errorMessage
            )
        )
    }
}
