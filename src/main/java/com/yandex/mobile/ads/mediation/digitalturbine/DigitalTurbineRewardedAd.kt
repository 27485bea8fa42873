/*
 * A rewarded ad that exposes readiness, showing on an activity and destruction. Its listener adds
 * a reward callback to the load, show, click and dismiss events, and a factory creates the ad.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.app.Activity

internal interface DigitalTurbineRewardedAd {

    fun isReady(): Boolean

    fun show(activity: Activity)

    fun destroy()
}

internal interface DigitalTurbineRewardedAdListener {

    fun onLoaded()

    fun onFailed(errorCode: Int, errorMessage: String?)

    fun onShown()

    fun onRewardedAdClicked()

    fun onRewarded()

    fun onDismissed()
}

internal interface DigitalTurbineRewardedAdFactory {

    fun create(): DigitalTurbineFullscreenAd
}
