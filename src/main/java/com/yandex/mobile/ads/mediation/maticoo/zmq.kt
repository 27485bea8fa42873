/*
 * Receives banner holder callbacks and splits them: load results go to a ListenerRegistry keyed by
 * instanceId, while click, leave-application and impression events go to a zms, which forwards
 * them to its single registered zmr.
 */
package com.yandex.mobile.ads.mediation.maticoo

class zmq(
    loadController: ListenerRegistry,
    eventController: zms,
) : BannerAdProvider.Holder.Listener {

    private val a: ListenerRegistry = loadController
    private val b: zms = eventController

    fun a(eventListener: zmr) {
        b.a(eventListener)
    }

    fun d() {
        b.d()
    }

    /**
     * Clicks call zms.a(), which calls the listener's c(); zmu turns that into onAdClicked.
     */
    override fun onAdClicked() {
        b.a()
    }

    override fun onAdLeftApplication() {
        b.b()
    }

    override fun onAdImpression() {
        b.c()
    }

    override fun onLoadSucceeded(instanceId: String) {
        a.notifyReady(instanceId)
    }

    override fun onLoadFailed(instanceId: String, code: Int, reason: String?) {
        a.notifyFailed(instanceId, code, reason)
    }

    fun a(instanceId: String, onAdLoadListener: ListenerCallback) {
        a.addListener(instanceId, onAdLoadListener)
    }

    fun b(instanceId: String, listener: ListenerCallback) {
        a.removeListener(instanceId, listener)
    }
}
