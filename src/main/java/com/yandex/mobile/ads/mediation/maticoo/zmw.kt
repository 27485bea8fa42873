package com.yandex.mobile.ads.mediation.maticoo

class zmw(facade: zmb) {

    private val a: zmt = facade

    /**
     * Each call builds a fresh controller and event holder, so instances share only the facade.
     */
    fun a(): zmv = zmv(
        facade = a,
        controller = zmq(
            loadController = z_2(),
            eventController = zms()
        )
    )
}
