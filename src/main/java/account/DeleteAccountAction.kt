/*
 * Posts an account deletion request for the stored username to the last configured API host. It
 * reports code 0 as true on deleteResultFlow, and any other or unparsable answer as false.
 */
package account

import app.account.AccountApi
import com.mirarex.vpn.account.response.AccCommonResponse
import app.http.HttpClientProvider
import json.JsonParser
import prefs.Prefs
import app.report.ReportUtils
import java.net.URLEncoder

suspend inline fun AccountViewModel2.deleteAccount() {
    try {
        var baseUrl = try {
            // An empty API list makes lastOrNull()!! throw, which the catch turns into null so the
            // fallback host below is used.
            AccountApi.getBaseUrl(HttpClientProvider.getApiList().lastOrNull()!!)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (baseUrl.isNullOrEmpty()) {
            baseUrl = "https://backend.example"
        }
        val finalUrl = "${baseUrl}/bearand/api/super/delete_account"
        val email = Prefs.getString("username", "")
        val params = AccountApi.buildCommonParams() +
                "&email=${URLEncoder.encode(email, "UTF-8")}"
        val result = AccountApi.postRequest(finalUrl, params)
        ReportUtils.writeLog("req del success = $result")
        val response = JsonParser.fromJson(AccCommonResponse::class.java, result)
        if (response?.code == 0) {
            deleteResultFlow.emit(true)
        } else {
            deleteResultFlow.emit(false)
        }
    } catch (e: Exception) {
        ReportUtils.writeLog("req del error = ${e.message}")
    }
}
