package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

class zmy(
    loader: zmx
) {

    private val a: zmx = loader

    fun a(
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Any exception from parsing extras or loading the token goes to the listener as its text
        // instead of being thrown.
        try {
            val requestParams = n_2(mh.x_2.b, extras)
            val credentials: b? = requestParams.b()
            val placementId = credentials?.b()

            // A null credentials object or a null placement id reports failure without calling the
            // loader.
            placementId?.let {
                val bidderToken = a.a(placementId)
                listener.onBidderTokenLoaded(bidderToken, null)
            } ?: listener.onBidderTokenFailedToLoad("Failed to load bidder token, empty placement id received")
        } catch (error: Exception) {
            listener.onBidderTokenFailedToLoad(error.toString())
        }
    }
}
