/*
 * Initializes the Maticoo SDK on a background coroutine and reports the outcome to the caller's
 * callback. Calls are serialised by a mutex: if the local flag or the SDK says initialization has
 * already happened, success is reported at once; otherwise the SDK is initialized, and
 * InitCallbackAdapter later sets the flag and relays the result.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import com.maticoo.sdk.InitConfiguration
import com.maticoo.sdk.core.MaticooAds
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class MaticooInitializer(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : Initializer {

    private val mutex = Mutex()

    /**
     * Seeded from the SDK at construction, so an SDK started elsewhere counts as initialized.
     */
    internal val initialized = AtomicBoolean(
        MaticooAds.isInit(),
    )

    override fun initialize(
        activity: Activity,
        appKey: String,
        listener: Initializer.Callback,
    ) {
        scope.launch {
            // The mutex is released as soon as the SDK init call returns, not when its callback
            // arrives.
            mutex.lock()
            try {
                if (isInitialized()) {
                    // Brings the local flag in line when only the SDK reported initialization.
                    initialized.compareAndSet(
                        false,
                        true,
                    )
                    listener.onSuccess()
                } else {
                    MaticooAds.init(
                        activity,
                        InitConfiguration.Builder()
                            .appKey(appKey)
                            .logEnable(true)
                            .build(),
                        InitCallbackAdapter(
                            initializer = this@MaticooInitializer,
                            callback = listener,
                        ),
                    )
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    internal fun isInitialized(): Boolean = initialized.get() || MaticooAds.isInit()
}
