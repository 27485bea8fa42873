/*
 * Holds the app key and placement id as a value pair.
 */
package com.yandex.mobile.ads.mediation.maticoo

data class MaticooIdentifiers(
    val appKey: String,
    val placementId: String
)
