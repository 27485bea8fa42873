/*
 * Sends a Google ID token, email and display name to the account API and publishes the outcome on
 * three state flows. loginResultFlow is true while a request is in flight. registerResultFlow
 * carries success. errorCodeFlow carries the server code, or -1 on failure. Parsing and the result
 * emits run on Dispatchers.IO.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountApi
import com.mirarex.vpn.account.response.AccLoginResponse
import json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import app.report.ReportUtils

class GoogleSignInViewModel(application: Application) : AndroidViewModel(application) {
    private val _loginResult = MutableStateFlow(false)
    val loginResultFlow = _loginResult
    private val _registerResult = MutableStateFlow(false)
    val registerResultFlow = _registerResult
    private val _errorCode = MutableStateFlow(0)
    val errorCodeFlow = _errorCode

    /**
     * A null value becomes an empty string before encoding, so a missing field is sent as e.g.
     * "email=" rather than the text "null".
     */
    private fun encodeParam(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")

    fun verifyGoogleSignIn(idToken: String?, email: String?, displayName: String?) {
        viewModelScope.launch {
            try {
                // Set before the network call so observers see the request as busy; it is reset at
                // the end of the IO block or in the outer catch.
                _loginResult.emit(true)

                val apiUrls = AccountApi.buildApiUrls("/bearand/api/super/verify_gg_signin")
                val commonParams = AccountApi.buildCommonParams()
                val params =
                    "$commonParams&id=${encodeParam(idToken)}&email=${encodeParam(email)}&display_name=${encodeParam(displayName)}"
                val response = AccountApi.fetchFromApis(apiUrls, params)
                ReportUtils.writeLog("verify id token success")
                ReportUtils.writeLog(response)

                // The inner catch handles parse failures, so the outer catch only sees errors from
                // building the request or fetching it.
                withContext(Dispatchers.IO) {
                    try {
                        val loginResponse = JsonParser.fromJson(AccLoginResponse::class.java, response)
                        if (loginResponse != null && loginResponse.code == 0) {
                            // Saves the login response
                            com.bumptech.glide.e.S(loginResponse)
                            _registerResult.emit(true)
                        } else {
                            // A StateFlow does not notify collectors again when the value is
                            // equal, so a repeated failure while this is already false is not
                            // re-observed; errorCodeFlow also only re-notifies when the code
                            // changes.
                            _registerResult.emit(false)
                            _errorCode.emit(loginResponse?.code ?: -1)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _registerResult.emit(false)
                        _errorCode.emit(-1)
                    }

                    // Runs after both the success and failure branches, clearing the busy flag in
                    // every path through the IO block.
                    _loginResult.emit(false)
                }
            } catch (e: Exception) {
                ReportUtils.writeLog("verify id token error = ${e.message}")
                // registerResultFlow is left at its previous value on this path.
                _errorCode.emit(-1)
                _loginResult.emit(false)
            }
        }
    }
}
