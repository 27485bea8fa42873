/*
 * Asks the server to email a login code and sets loginStatus true once the request returns without
 * an exception; an exception is only logged, leaving loginStatus unchanged.
 */
package account

import app.account.AccountApi
import app.report.ReportUtils.writeLog
import java.net.URLEncoder

suspend fun sendEmailCode(viewModel: AccountViewModel) {
    try {
        val port = AccountApi.buildApiUrls("/bearand/api/super/send_email_code")
        val cm = AccountApi.buildCommonParams().plus("&email=").plus(URLEncoder.encode(viewModel.email, "UTF-8"))
        val res = AccountApi.fetchFromApis(port, cm)
        writeLog("send code success = ".plus(res))
        viewModel.loginStatus.emit(true)
    } catch (e: Exception) {
        writeLog("send code error = ".plus(e.message))
    }
}
