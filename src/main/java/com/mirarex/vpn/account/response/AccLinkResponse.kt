/*
 * Adds an optional payment type and payment link, both null by default, to the inherited code and
 * msg.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

@Keep
class AccLinkResponse(
    @FieldName(name = "payment_type")
    var paymentType: String? = null,

    @FieldName(name = "pay_link")
    var payLink: String? = null,
) : AccCommonResponse() {
}
