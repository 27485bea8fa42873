/*
 * Creates a fresh zmv per call, each with its own ListenerRegistry and zms, so banners share no
 * listener state.
 */
package com.yandex.mobile.ads.mediation.maticoo

class zmw(facade: BannerAdapterFactory) {

    private val a: BannerAdProvider = facade

    fun a(): zmv = zmv(
        facade = a,
        controller = zmq(
            loadController = ListenerRegistry(),
            eventController = zms()
        )
    )
}
