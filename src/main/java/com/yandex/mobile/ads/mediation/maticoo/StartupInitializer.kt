/*
 * Turns the SDK's callback-based startup into a suspending call that yields a mediation
 * initialization result. It checks for an Activity, reads identifiers from the extras and starts
 * the SDK with the app key; the callback then resumes the coroutine with success or failure.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class StartupInitializer(
    private val initializer: MaticooInitializer
) {

    suspend fun initialize(
        context: Context,
        localExtras: Map<String, String>
    ): MediatedAdapterInitializationResult = suspendCancellableCoroutine { continuation ->
        if (context !is Activity) {
            // Every resume is guarded by isActive so a cancelled coroutine is not resumed.
            if (continuation.isActive) {
                continuation.resume(
                    MediatedAdapterInitializationResult.Failure(
                        2,
                        "Context is not Activity"
                    )
                )
            }
            return@suspendCancellableCoroutine
        }

        try {
            // The initialization extras carry the server-side identifiers
            val ids = AdRequestParams(emptyMap<String, Any>(), localExtras).identifiers
            if (ids == null) {
                if (continuation.isActive) {
                    continuation.resume(
                        MediatedAdapterInitializationResult.Failure(
                            2,
                            "Maticoo identifiers are null"
                        )
                    )
                }
                return@suspendCancellableCoroutine
            }

            val callback = InitializationCallback(continuation)
            initializer.initialize(
                context,
                ids.appKey,
                callback
            )
        } catch (throwable: Throwable) {
            // A throw from identifier parsing or from starting the SDK becomes failure code 0,
            // using the exception's message when it has one.
            if (continuation.isActive) {
                continuation.resume(
                    MediatedAdapterInitializationResult.Failure(
                        0,
                        throwable.localizedMessage ?: "Failed to initialize Maticoo SDK"
                    )
                )
            }
        }
    }

    /**
     * Holds the continuation until the SDK reports back; an error's code and message map straight
     * into a failure, and a second report is ignored because the continuation is no longer active.
     */
    private class InitializationCallback(
        private val continuation: CancellableContinuation<MediatedAdapterInitializationResult>
    ) : Initializer.Callback {

        override fun onError(code: Int, errorMessage: String) {
            val result = MediatedAdapterInitializationResult.Failure(code, errorMessage)
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }

        override fun onSuccess() {
            val result = MediatedAdapterInitializationResult.Success
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }
    }
}
