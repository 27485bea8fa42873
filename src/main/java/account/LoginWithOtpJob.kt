/*
 * Submits the entered email and one-time code to the login endpoint and hands the raw response to
 * emailLogin on the IO dispatcher.
 */
package account

import app.account.AccountApi
import app.report.ReportUtils.writeLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

suspend fun loginWithOtp(viewModel: AccountViewModel, email: String) {
    try {
        // Reset to 0 so that a later -1 from the catch block differs from the current value, since
        // a StateFlow does not re-emit an equal value.
        viewModel.loginAttempts.emit(0)
        val port = AccountApi.buildApiUrls("/bearand/api/super/login_onetime")
        val common = AccountApi.buildCommonParams()
            .plus("&email=${URLEncoder.encode(email, "UTF-8")}")
            .plus("&otp=").plus(viewModel.otp)
        val resp = AccountApi.fetchFromApis(port, common)
        withContext(Dispatchers.IO) {
            emailLogin(viewModel, resp)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        writeLog("login error = ".plus(e.message))
        viewModel.sendEmailStatus.emit(false)
        // -1 tells collectors of loginAttempts that the request failed.
        viewModel.loginAttempts.emit(-1)
    }
}
