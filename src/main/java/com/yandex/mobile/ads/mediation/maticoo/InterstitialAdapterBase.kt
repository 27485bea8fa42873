/*
 * Works per instance id: an adapter loads an interstitial with optional markup, reports readiness,
 * takes an event router and shows the ad. EventSink routes load cancellation, load errors and
 * shown, clicked and dismissed events for an instance, and also has a no-op entry.
 * InterstitialEventListener receives only the display events.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity

interface InterstitialAdapterBase {

    fun loadAd(activity: Activity, instanceId: String, adMarkup: String?)

    fun isReady(instanceId: String): Boolean

    fun setListener(instanceId: String, listener: InterstitialEventRouter)

    fun showAd(instanceId: String)

    interface EventSink {

        fun cancelLoad(instanceId: String)

        fun onLoadError(instanceId: String, code: Int, message: String?)

        fun dispatchShown(instanceId: String)

        fun dispatchClicked(instanceId: String)

        fun dispatchDismissed(instanceId: String)

        fun onNoop(instanceId: String)
    }
}

interface InterstitialEventListener {

    fun onShown(instanceId: String)

    fun onClicked(instanceId: String)

    fun onDismissed(instanceId: String)
}
