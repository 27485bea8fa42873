/*
 * Holds a platform, platform key, test flag and name. isTest defaults to -1, so an unset flag
 * differs from 0 or 1.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

@Keep
class AccPackageUpdateResponse(
    @FieldName(name = "platform")
    var platform: String = "",

    @FieldName(name = "platform_key")
    var platformKey: String = "",

    @FieldName(name = "is_test")
    var isTest: Int = -1,

    @FieldName(name = "name")
    var name: String = "",
) {
}
