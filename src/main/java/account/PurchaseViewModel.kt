/*
 * Creates payment links and loads the product list by calling the account API from viewModelScope,
 * then parses the replies on the IO dispatcher through fetchPaymentLink and fetchPlans.
 * createPaymentLink drives two state flows: before the request, loading goes true and the result
 * goes false, and fetchPaymentLink or the catch block sets them back. paymentLink is written
 * before the result turns true, so linkFlow reads the fresh link.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountApi
import app.report.ReportUtils.writeLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseViewModel(application: Application) : AndroidViewModel(application) {
    private val _paymentLinkResult = MutableStateFlow(false)
    val paymentLinkResult = _paymentLinkResult

    private val _paymentLinkLoading = MutableStateFlow(false)
    val paymentLinkLoading = _paymentLinkLoading

    var paymentLink = ""

    // The flows the plan and trial screens collect, over the state above: the link once created,
    // the loading flag, and messages for the user (this version reports none).
    val linkFlow: Flow<String> = paymentLinkResult.filter { it }.map { paymentLink }
    val loadingFlow get() = paymentLinkLoading
    val messageFlow = MutableSharedFlow<String>()
    fun createPaymentLink(code: Int, sku: String) {
        writeLog("create link sku = ".plus(sku).plus(", option = ").plus(code))
        viewModelScope.launch {
            try {
                paymentLinkLoading.emit(true)
                paymentLinkResult.emit(false)
                val token = prefs.Prefs.getString("login_token", "")
                val port = AccountApi.buildApiUrls("/bearapi/api/super/pay/create")
                // Example: token abc, sku m1 and code 2 append &token=abc&sku=m1&code=2 to the
                // common parameters.
                val cm = AccountApi.buildCommonParams()
                    .plus("&token=").plus(token)
                    .plus("&sku=").plus(sku)
                    .plus("&code=").plus(code)
                // the login token stays out of the log
                writeLog("create link params = ".plus(cm.replace("&token=".plus(token), "&token=***")))
                val res = AccountApi.fetchFromApis(port, cm)
                writeLog("create link success = ".plus(res))
                writeLog(res)
                withContext(Dispatchers.IO) {
                    fetchPaymentLink(res, this@PurchaseViewModel)
                }
            } catch (e: Exception) {
                writeLog("create link error = ".plus(e.message))
                // A failure before or during the request leaves no link to show and stops the
                // loading indicator.
                paymentLinkResult.emit(false)
                paymentLinkLoading.emit(false)
            }
        }
    }

    fun loadProducts() {
        viewModelScope.launch {
            try {
                val port = AccountApi.buildApiUrls("/bearand/api/super/products/list")
                writeLog("list products api = ".plus(port))
                val cm = AccountApi.buildCommonParams()
                val res = AccountApi.fetchFromApis(port, cm)
                writeLog(res)
                withContext(Dispatchers.IO) {
                    fetchPlans(res)
                }
            } catch (e: Exception) {
                // Errors here are only logged; no flow in this class changes.
                writeLog("list products error = ".plus(e.message))
            }
        }
    }
}
