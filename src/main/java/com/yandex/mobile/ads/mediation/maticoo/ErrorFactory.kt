/*
 * Turns network codes and messages into mediation request errors, and a null message becomes
 * "Unknown error".
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError

class ErrorFactory {

    fun create(errorCode: Int, errorMessage: String?): MediatedAdRequestError =
        MediatedAdRequestError(errorCode, errorMessage ?: "Unknown error")

    fun create(errorMessage: String?): MediatedAdRequestError = fromMessage(errorMessage)

    companion object {

        // The one-argument create delegates here, so code without an instance gets the same
        // result; for example, fromMessage(null) gives code 1 with "Unknown error".
        @JvmStatic
        fun fromMessage(errorMessage: String?): MediatedAdRequestError =
            MediatedAdRequestError(1, errorMessage ?: "Unknown error")
    }
}
