/*
 * An interstitial that exposes readiness, showing on an activity and destruction. Its listener
 * receives events from load through dismissal, and the factory yields the concrete implementation.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.app.Activity

internal interface DigitalTurbineInterstitialAd {

    fun isReady(): Boolean

    fun show(activity: Activity)

    fun destroy()

    interface DigitalTurbineInterstitialAdListener {

        fun onLoaded()

        fun onFailed(errorCode: Int, errorMessage: String?)

        fun onShown()

        fun onClicked()

        fun onDismissed()
    }
}

internal interface DigitalTurbineInterstitialAdFactory {

    fun create(): DigitalTurbineInterstitialAdImpl
}
