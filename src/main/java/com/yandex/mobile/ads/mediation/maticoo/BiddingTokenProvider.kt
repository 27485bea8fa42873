/*
 * Asks the Maticoo SDK for a bidding token for the placement, passing the current wall-clock time
 * in milliseconds.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.core.MaticooAds

class BiddingTokenProvider : AdSettings {

    override fun createToken(
        placementId: String,
    ): String =
        MaticooAds.getBiddingToken(placementId, System.currentTimeMillis())
}
