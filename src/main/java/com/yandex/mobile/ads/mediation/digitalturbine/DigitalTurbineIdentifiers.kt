/*
 * Pairs the app id used for initialization with the slot id requested.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

data class DigitalTurbineIdentifiers(
    val appId: String,
    val slotId: String,
)
