/*
 * Forwards rewarded-ad load and display callbacks to the mediation listener only when the incoming
 * instance id matches the one this bridge was built with; ids for other instances are ignored.
 * Because it is both a ListenerCallback and a RewardedEventListener, one bridge can be registered
 * for the load stage and for the display stage.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class RewardedAdapterListenerBridge(
    private val instanceId: String,
    private val adapterListener: MediatedRewardedAdapterListener
) : ListenerCallback, RewardedEventListener {

    override fun onLoaded(instanceId: String) {
        if (this.instanceId == instanceId) {
            adapterListener.onRewardedAdLoaded()
        }
    }

    override fun onFailedToLoad(instanceId: String, error: MediatedAdRequestError) {
        if (this.instanceId == instanceId) {
            adapterListener.onRewardedAdFailedToLoad(error)
        }
    }

    override fun onShown(instanceId: String) {
        if (this.instanceId == instanceId) {
            adapterListener.onRewardedAdShown()
        }
    }

    override fun onDismissed(instanceId: String) {
        if (this.instanceId == instanceId) {
            adapterListener.onRewardedAdDismissed()
        }
    }

    /**
     * A click yields clicked followed by left-application.
     */
    override fun onClicked(instanceId: String) {
        if (this.instanceId == instanceId) {
            adapterListener.onRewardedAdClicked()
            adapterListener.onRewardedAdLeftApplication()
        }
    }

    /**
     * The reward is passed on as null.
     */
    override fun onRewarded(instanceId: String) {
        if (this.instanceId == instanceId) {
            adapterListener.onRewarded(null)
        }
    }
}
