/*
 * Parses a product-list response and, when code is 0, passes its products on and stores the
 * preferred payment in Prefs; exceptions are only printed.
 */
package account

import com.mirarex.vpn.account.response.AccPlanResponse
import prefs.Prefs
import json.JsonParser

suspend fun fetchPlans(token: String) {
    try {
        val resp = JsonParser.fromJson(AccPlanResponse::class.java, token)
        if (resp != null && resp.code == 0) {
            com.bumptech.glide.e.N(resp.products)
            Prefs.putString("key_prefer_payment", resp.preferPayment)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
