/*
 * Applies the consent and age-restricted flags for a context; either flag may be null.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context

interface DigitalTurbinePrivacyConfigurator {

    fun configure(context: Context, userConsent: Boolean?, ageRestrictedUser: Boolean?)
}
