/*
 * Keeps one optional zmr; a(), b(), c() call its c(), a(), b(), or nothing when unset.
 */
package com.yandex.mobile.ads.mediation.maticoo

class zms {
    private var a: zmr? = null

    fun a(listener: zmr) {
        this.a = listener
    }

    fun d() {
        a = null
    }

    fun a() {
        a?.c()
    }

    fun b() {
        a?.a()
    }

    fun c() {
        a?.b()
    }
}
