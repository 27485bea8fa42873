/*
 * Works per instance id: a rewarded adapter loads an ad with an optional bid response, reports
 * readiness, takes an event router and shows the ad. EventSink routes load cancellation, load
 * errors and shown, clicked, rewarded and dismissed events, plus a no-op entry.
 * RewardedEventListener receives the display and reward events.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity

interface RewardedAdapterBase {

    fun loadAd(activity: Activity, instanceId: String, bidResponse: String?)

    fun isAdReady(instanceId: String): Boolean

    fun setAdListener(instanceId: String, listener: RewardedEventRouter)

    fun showAd(instanceId: String)

    interface EventSink {

        fun cancelLoad(instanceId: String)

        fun onLoadError(instanceId: String, code: Int, message: String?)

        fun dispatchShown(instanceId: String)

        fun dispatchClicked(instanceId: String)

        fun dispatchRewarded(instanceId: String)

        fun dispatchDismissed(instanceId: String)

        fun onNoop(instanceId: String)
    }
}

interface RewardedEventListener {

    fun onShown(instanceId: String)

    fun onClicked(instanceId: String)

    fun onRewarded(instanceId: String)

    fun onDismissed(instanceId: String)
}
