/*
 * Holds a subscription's state: its expiry as milliseconds and as text, active and trial flags,
 * renewal, order, device limit, sku, plan and access token.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

/**
 * This class does not extend AccCommonResponse. Its flags and ids default to -1, while deviceLimit
 * defaults to 5, the same as in AccLoginResponse.
 */
@Keep
class AccSubscriptionResponse(

    @FieldName(name = "expiry_date_ms")
    var expiryDataMs: Long = -1,

    @FieldName(name = "expiry_date")
    var expiryDate: String? = "",

    @FieldName(name = "subs_active")
    var subsActive: Int = -1,

    @FieldName(name = "is_trial")
    var isTrial: Int = -1,

    @FieldName(name = "ref_subs_id")
    var refSubsId: String? = "",

    @FieldName(name = "pay_from")
    var payFrom: String? = "",

    @FieldName(name = "auto_renew")
    var autoRenew: Int? = -1,

    @FieldName(name = "order_id")
    var orderId: Int? = -1,

    @FieldName(name = "device_limitation")
    var deviceLimit: Int? = 5,

    @FieldName(name = "sku")
    var sku: String? = "",

    @FieldName(name = "plan")
    var plan: String? = "",

    @FieldName(name = "access_token")
    var accessToken: String? = ""

) {
}
