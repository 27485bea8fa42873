/*
 * Lists AccPlanBean products with a preferred payment, PAYMENT_QR by default, plus the inherited
 * code and msg.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

@Keep
class AccPlanResponse(
    @FieldName(name = "prefer_payment")
    var preferPayment: String = AccPlanBean.PAYMENT_QR,

    @FieldName(name = "products")
    var products: List<AccPlanBean> = arrayListOf(),
) :
    AccCommonResponse() {
}
