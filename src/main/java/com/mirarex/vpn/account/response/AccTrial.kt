/*
 * Describes a trial offer: its sku, its price as a string defaulting to "0", its length in hours
 * and an enable flag.
 */
package com.mirarex.vpn.account.response

import androidx.annotation.Keep
import json.FieldName

/**
 * sku has no default, so every constructor call must pass it.
 */
@Keep
class AccTrial(
    @FieldName(name = "sku")
    var sku: String?,

    @FieldName(name = "price_rub_and")
    var priceRubAnd: String? = "0",

    @FieldName(name = "hours")
    var hours: Int? = 0,

    @FieldName(name = "enable")
    var enable: Boolean? = false,
) {
}
