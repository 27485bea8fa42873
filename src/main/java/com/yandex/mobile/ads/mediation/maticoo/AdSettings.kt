/*
 * Builds a token string for the given placement id.
 */
package com.yandex.mobile.ads.mediation.maticoo

interface AdSettings {

    fun createToken(placementId: String): String
}
