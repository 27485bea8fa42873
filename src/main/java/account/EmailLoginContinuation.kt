/*
 * Parses a login response string and reports the result on the view model's flows. Code 0 stores
 * the response and emits true. Any other code emits false and then that code. A null parse result
 * or an exception emits false and then -1.
 */
package account

import com.mirarex.vpn.account.response.AccLoginResponse
import json.JsonParser

suspend fun emailLogin(viewModel: AccountViewModel, response: String) {
    try {
        val loginResponse = JsonParser.fromJson(AccLoginResponse::class.java, response)
        if (loginResponse != null && loginResponse.code == 0) {
            // Saves the login response
            com.bumptech.glide.e.S(loginResponse)
            viewModel.sendEmailStatus.emit(true)
        } else {
            viewModel.sendEmailStatus.emit(false)
            viewModel.loginAttempts.emit(loginResponse?.code ?: -1)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.sendEmailStatus.emit(false)
        viewModel.loginAttempts.emit(-1)
    }
}
