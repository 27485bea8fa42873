/*
 * Parses a payment-link response into the view model. On code 0 it stores the link, with null
 * becoming empty, and signals success. An exception signals failure, and the loading flag is
 * cleared in every case.
 */
package account

import com.mirarex.vpn.account.response.AccLinkResponse
import json.JsonParser

suspend fun fetchPaymentLink(result: String, viewModel: PurchaseViewModel) {
    try {
        val resp = JsonParser.fromJson(AccLinkResponse::class.java, result)
        if (resp != null && resp.code == 0) {
            viewModel.paymentLink = resp.payLink ?: ""
            viewModel.paymentLinkResult.emit(true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.paymentLinkResult.emit(false)
    } finally {
        viewModel.paymentLinkLoading.emit(false)
    }
}
