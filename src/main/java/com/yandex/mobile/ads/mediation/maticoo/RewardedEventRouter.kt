/*
 * Splits rewarded-ad events by stage: load failure and cancelLoad go to the ListenerRegistry,
 * while rewarded, shown, clicked and dismissed go to the RewardedListenerRegistry.
 * RewardedAdManager registers a bridge through loadAd and addListener, and registerListeners takes
 * it out again through setLoadListener and removeListener.
 */
package com.yandex.mobile.ads.mediation.maticoo

class RewardedEventRouter(
    private val loadController: ListenerRegistry,
    private val eventController: RewardedListenerRegistry
) : RewardedAdapterBase.EventSink {

    override fun dispatchRewarded(instanceId: String) = eventController.dispatchRewarded(instanceId)

    /**
     * Uses the removing dispatch, so the placement's display listeners are cleared after
     * dismissal.
     */
    override fun dispatchDismissed(instanceId: String) =
        eventController.removeAndDispatchDismissed(instanceId)

    override fun dispatchClicked(instanceId: String) = eventController.dispatchClicked(instanceId)

    override fun dispatchShown(instanceId: String) = eventController.dispatchShown(instanceId)

    override fun onNoop(instanceId: String) = Unit

    override fun onLoadError(instanceId: String, code: Int, message: String?) =
        loadController.notifyFailed(instanceId, code, message)

    override fun cancelLoad(instanceId: String) = loadController.notifyReady(instanceId)

    /**
     * Calls removeListener on the load registry, so the listener is unregistered from the load
     * stage.
     */
    fun setLoadListener(instanceId: String, listener: ListenerCallback) {
        loadController.removeListener(instanceId, listener)
    }

    fun addListener(instanceId: String, listener: RewardedEventListener) {
        eventController.addListener(instanceId, listener)
    }

    fun removeListener(instanceId: String, listener: RewardedEventListener) {
        eventController.removeListener(instanceId, listener)
    }

    fun loadAd(instanceId: String, listener: RewardedAdapterListenerBridge) {
        loadController.addListener(instanceId, listener)
    }
}
