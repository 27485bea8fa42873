/*
 * Describes one purchasable plan: its sku, its duration and period, any extra duration, its prices
 * and discount, and which payment method to prefer.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

/**
 * preferPayment defaults to PAYMENT_QR. The numeric fields default to 0 rather than -1, so a
 * missing price or discount reads as zero. price is a Double, while the rub prices are Ints.
 */
@Keep
class AccPlanBean(
    @FieldName(name = "name")
    var name: String = "",

    @FieldName(name = "sku")
    var sku: String = "",

    @FieldName(name = "promotion_and")
    var promotion: Int = 0,

    @FieldName(name = "description")
    var description: String = "",

    @FieldName(name = "duration")
    var duration: Int = 0,

    @FieldName(name = "duration_period")
    var durationPeriod: String = "",

    @FieldName(name = "additional_duration")
    var additionalDuration: Int = 0,

    @FieldName(name = "additional_duration_period")
    var additionalDurationPeriod: String = "",

    @FieldName(name = "price")
    var price: Double = 0.0,

    @FieldName(name = "price_rub_and")
    var priceRubAnd: Int = 0,

    @FieldName(name = "month_price_rub_and")
    var monthPriceRubAnd: Int = 0,

    @FieldName(name = "discount")
    var discount: Int = 0,

    @FieldName(name = "prefer_payment")
    var preferPayment: String = PAYMENT_QR,
) {
    /**
     * PAYMENT_QR and PAYMENT_CARD are the two preferPayment values named here. AccPlanResponse
     * reuses PAYMENT_QR as its own default.
     */
    companion object {
        const val PAYMENT_QR = "qr"
        const val PAYMENT_CARD = "card"
    }
}
