/*
 * Base response holding a status code and message, defaulting to -1 and an empty string.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

@Keep
open class AccCommonResponse(
    @FieldName(name = "code")
    var code: Int = -1,

    @FieldName(name = "msg")
    var msg: String = "",
)
