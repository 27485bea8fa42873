/*
 * Reports per instance id whether a load succeeded or failed with a mediation request error.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError

interface ListenerCallback {

    fun onLoaded(instanceId: String)

    fun onFailedToLoad(instanceId: String, error: MediatedAdRequestError)
}
