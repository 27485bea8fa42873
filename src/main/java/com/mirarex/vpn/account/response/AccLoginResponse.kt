/*
 * Combines a token, user, subscription and trial with device counts, on top of the inherited code
 * and msg.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

/**
 * user, subscription and accTrial have no defaults, so every constructor call must pass them, even
 * as null. deviceLimit defaults to 5 and deviceSignInCount to 0.
 */
@Keep
class AccLoginResponse(
    @FieldName(name = "token")
    var token: String? = "",

    @FieldName(name = "user")
    var user: AccUserResponse?,

    @FieldName(name = "subscription")
    var subscription: AccSubscriptionResponse?,

    @FieldName(name = "devices_limitation")
    var deviceLimit: Int? = 5,

    @FieldName(name = "devices_sign_in_count")
    var deviceSignInCount: Int? = 0,

    @FieldName(name = "trial")
    var accTrial: AccTrial?,
) : AccCommonResponse() {
}
