package account

import com.mirarex.vpn.account.response.AccPlanResponse
import i9.Prefs
import m9.ApiClient

suspend fun fetchPlans(token: String) {
    try {
        val service = ApiClient.service.create(AccPlanResponse::class.java)
        val resp = service.fetch(token)
        // Only a non-null response with code 0 changes anything; exceptions are printed and
        // swallowed.
        if (resp != null && resp.code == 0) {
            com.bumptech.glide.e.N(resp.products)
            Prefs.putString("key_prefer_payment", resp.preferPayment)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
