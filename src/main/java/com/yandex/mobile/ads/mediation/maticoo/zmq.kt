package com.yandex.mobile.ads.mediation.maticoo

/**
 * Load results go to the load controller. Show events go to the event controller, which drops them
 * while no listener is set.
 */
class zmq(
    loadController: z_2,
    eventController: zms,
) : zmt.zma.zma_2 {

    private val a: z_2 = loadController
    private val b: zms = eventController

    fun a(eventListener: zmr) {
        b.a(eventListener)
    }

    /**
     * Clears the event listener, so later show events are ignored.
     */
    fun d() {
        b.d()
    }

    override fun c() {
        b.a()
    }

    override fun a() {
        b.b()
    }

    override fun b() {
        b.c()
    }

    override fun a(instanceId: String) {
        a.a(instanceId)
    }

    override fun a(instanceId: String, code: Int, reason: String?) {
        a.a(instanceId, code, reason)
    }

    fun a(instanceId: String, onAdLoadListener: y_2) {
        a.a(instanceId, onAdLoadListener)
    }

    fun b(instanceId: String, listener: y_2) {
        a.b(instanceId, listener)
    }
}
