package account

import com.mirarex.vpn.account.response.AccLinkResponse
import m9.ApiClient

suspend fun fetchPaymentLink(result: String, viewModel: PurchaseViewModel) {
    try {
        val service = ApiClient.service.create(AccLinkResponse::class.java)
        val resp = service.fetch(result)
        // A null response or a nonzero code emits no result. The finally still clears the loading
        // flag in every case.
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
