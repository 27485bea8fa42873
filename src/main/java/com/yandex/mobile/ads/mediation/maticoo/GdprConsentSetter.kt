/*
 * Forwards a known GDPR consent value to the Maticoo SDK; a null value sets nothing, so the SDK
 * keeps its current setting.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.content.Context
import com.maticoo.sdk.core.MaticooAds

class GdprConsentSetter : GdprConsentHandler {

    override fun configure(
        context: Context,
        consentValue: Boolean?,
    ) {
        if (consentValue != null) {
            MaticooAds.setGDPRConsent(consentValue)
        }
    }
}
