/*
 * Declares three no-argument methods, a, b and c, with no result.
 */
package com.yandex.mobile.ads.mediation.maticoo

interface zmr {

    fun a()

    fun b()

    fun c()
}
