/*
 * Sends interstitial events to one of two registries: load outcomes (onLoadError, cancelLoad) go
 * to the ListenerRegistry, and display events (shown, clicked, dismissed) go to the
 * InterstitialListenerRegistry. The other methods let callers add bridges to, or remove them from,
 * those registries by instance id.
 */
package com.yandex.mobile.ads.mediation.maticoo

class InterstitialEventRouter(
    private val loadController: ListenerRegistry,
    private val eventController: InterstitialListenerRegistry
) : InterstitialAdapterBase.EventSink {

    /**
     * Dismissal goes through the removing dispatch, so the instance's display listeners are
     * dropped once they have been notified.
     */
    override fun dispatchDismissed(instanceId: String) =
        eventController.removeAndDispatchDismissed(instanceId)

    override fun dispatchShown(instanceId: String) = eventController.dispatchShown(instanceId)

    override fun dispatchClicked(instanceId: String) = eventController.dispatchClicked(instanceId)

    override fun onNoop(instanceId: String) = Unit

    override fun onLoadError(instanceId: String, code: Int, message: String?) =
        loadController.notifyFailed(instanceId, code, message)

    override fun cancelLoad(instanceId: String) = loadController.notifyReady(instanceId)

    /**
     * Removes the given listener from the load registry for that instance id.
     */
    fun setLoadListener(instanceId: String, listener: ListenerCallback) {
        loadController.removeListener(instanceId, listener)
    }

    fun addListener(instanceId: String, listener: InterstitialEventListener) {
        eventController.addListener(instanceId, listener)
    }

    fun removeListener(instanceId: String, listener: InterstitialEventListener) {
        eventController.removeListener(instanceId, listener)
    }

    fun loadAd(instanceId: String, listener: InterstitialAdapterListenerBridge) {
        loadController.addListener(instanceId, listener)
    }
}
