/*
 * Produces a bidder token from the placement ID found in the server extras and reports it through
 * MediatedBidderTokenLoadListener.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

class zmy(
    loader: AdSettings
) {

    private val a: AdSettings = loader

    fun loadBidderToken(
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        try {
            val requestParams = AdRequestParams(emptyMap<String, Any>(), extras)
            val credentials: MaticooIdentifiers? = requestParams.identifiers
            val placementId = credentials?.placementId

            // The let block ends in a Unit call, so the elvis failure runs only when placementId
            // is null; any thrown exception reports error.toString() instead.
            placementId?.let {
                val bidderToken = a.createToken(placementId)
                listener.onBidderTokenLoaded(bidderToken, null)
            } ?: listener.onBidderTokenFailedToLoad("Failed to load bidder token, empty placement id received")
        } catch (error: Exception) {
            listener.onBidderTokenFailedToLoad(error.toString())
        }
    }
}
