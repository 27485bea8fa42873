/*
 * Holds one device's record as a plain mutable bean, each property tied to a key by its FieldName
 * annotation.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

/**
 * The Int fields signinStatus, mainDevice and status default to -1, so an unset value differs from
 * 0 or 1. The nullable strings default to empty but may still be set to null.
 */
@Keep
class AccDeviceResponse(
    @FieldName(name = "device_id")
    var deviceId: String = "",

    @FieldName(name = "app_ver")
    var appVer: String = "",

    @FieldName(name = "client_uuid")
    var clientUuid: String = "",

    @FieldName(name = "country_code")
    var countryCode: String? = "",

    @FieldName(name = "signin_status")
    var signinStatus: Int = -1,

    @FieldName(name = "main_device")
    var mainDevice: Int = -1,

    @FieldName(name = "status")
    var status: Int = -1,

    @FieldName(name = "name")
    var name: String? = "",

    @FieldName(name = "model")
    var model: String? = "",

    @FieldName(name = "brand")
    var brand: String? = "",

    @FieldName(name = "platform")
    var platform: String? = "",

    @FieldName(name = "version")
    var version: String? = "",
)
