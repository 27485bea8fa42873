/*
 * Passes consent and age flags to the SDK. Consent is forwarded only when it is known, so null
 * makes no call. The child audience is marked only for true, and false or null makes no call, so
 * this code never undoes an earlier marking.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdManager

class DigitalTurbinePrivacyConfiguratorImpl : DigitalTurbinePrivacyConfigurator {

    override fun configure(
        context: Context,
        userConsent: Boolean?,
        ageRestrictedUser: Boolean?
    ) {
        userConsent?.let {
            InneractiveAdManager.setGdprConsent(userConsent)
        }

        if (ageRestrictedUser == true) {
            InneractiveAdManager.currentAudienceIsAChild()
        }
    }
}
