// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.base.initialize

import android.content.Context

/** Kotlin, so that initialize is a suspend function. */
interface MediatedAdapterInitializer {
    suspend fun initialize(context: Context, extras: Map<String, String>): MediatedAdapterInitializationResult
}

sealed class MediatedAdapterInitializationResult {
    data object Success : MediatedAdapterInitializationResult()

    data class Failure(val code: Int, val description: String) : MediatedAdapterInitializationResult()
}
