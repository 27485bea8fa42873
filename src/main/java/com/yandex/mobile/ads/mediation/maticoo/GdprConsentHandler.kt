/*
 * Applies a nullable consent value for the given context.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.content.Context

interface GdprConsentHandler {

    fun configure(context: Context, consentValue: Boolean?)
}
