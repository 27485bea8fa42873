/*
 * Asks the account API to send a verification code to an email address. The view model's
 * resultState is set to true once the fetch returns, and the response body is only logged. On an
 * exception the error is logged and resultState is left unchanged.
 */
package account

import app.account.AccountApi
import app.report.ReportUtils
import java.net.URLEncoder

suspend fun sendEmailCode(email: String, viewModel: CodeViewModel) {
    try {

        val apiUrls = AccountApi.buildApiUrls("/bearand/api/super/send_email_code")
        val commonParams = AccountApi.buildCommonParams()
        val params = "$commonParams&email=${URLEncoder.encode(email, "UTF-8")}"
        val response = AccountApi.fetchFromApis(apiUrls, params)
        ReportUtils.writeLog("login success = $response")
        viewModel.resultState.emit(true)

    } catch (e: Exception) {
        ReportUtils.writeLog("login error = ${e.message}")
    }
}
