/*
 * Starts the network from an activity with an app key and reports either success or an error code
 * and description through the callback.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity

interface Initializer {

    fun initialize(context: Activity, appKey: String, callback: Callback)

    interface Callback {

        fun onSuccess()

        fun onError(errorCode: Int, errorDescription: String)
    }
}
