/*
 * Starts the network with an app id and reports through the nested listener either success or a
 * failure with a non-null message.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context

internal interface DigitalTurbineBannerInitializer {

    fun initialize(context: Context, appId: String, listener: DigitalTurbineBannerInitializerListener)

    interface DigitalTurbineBannerInitializerListener {

        fun onSucceeded()

        fun onFailed(errorMessage: String)
    }
}
