/*
 * Turns messages into mediation request errors and replaces a null message with "Unknown error".
 * The one-argument form always uses code 1.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.monetization.ads.mediation.base.MediatedAdRequestError

internal class DigitalTurbineErrorFactory {

    fun createError(errorMessage: String?): MediatedAdRequestError = createError(1, errorMessage)

    fun createError(errorCode: Int, errorMessage: String?): MediatedAdRequestError =
        MediatedAdRequestError(errorCode, errorMessage ?: "Unknown error")
}
