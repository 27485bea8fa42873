/*
 * Holds an account's username, optional email and device list as read from JSON, with empty
 * defaults for missing fields.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.JsonName

@Keep
class AccUserResponse(
    @JsonName(name = "username") var username: String = "",
    @JsonName(name = "email") var email: String? = "",
    @JsonName(name = "devices") var deviceList: List<AccDeviceResponse> = mutableListOf(),
)
