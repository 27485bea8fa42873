/*
 * Relays the SDK's initialization result to the mediation callback: an error passes its code and
 * message through unchanged, while success first marks the owning MaticooInitializer as
 * initialized and only then reports success.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.core.InitCallback
import com.maticoo.sdk.utils.error.InternalError

internal class InitCallbackAdapter(
    private val initializer: MaticooInitializer,
    private val callback: Initializer.Callback,
) : InitCallback {
    override fun onError(
        error: InternalError,
    ) {
        callback.onError(
            errorCode = error.errorCode,
            errorDescription = error.errorMessage,
        )
    }

    override fun onSuccess() {
        initializer.initialized.set(true)

        callback.onSuccess()
    }
}
