/*
 * Tries each URL in list order through AccountApi.requestApi and returns the first reply, storing
 * that URL's base under "key_last_success_acc_api" so buildApiUrls puts it first next time. Each
 * failure is printed and collected.
 */
package app.account

import app.api.ApiException
import util.AppContext
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV

// Tries each API URL in turn and remembers the base URL of the first one that answers
internal class ApiFallbackLambda(
    private val apiList: ArrayList<String>,
    private val outerField:String
) {

    suspend operator fun invoke(): String {
        val errors = ArrayList<Exception>()
        for (url in apiList) {
            try {
                val fullUrl = url
                val result = AccountApi.requestApi(fullUrl, outerField)
                val baseUrl = AccountApi.getBaseUrl(url)
                val instanceId = TlsPlusManager.getDataKey(AppContext.getApp())
                val mmkv = MMKV.j(instanceId)
                mmkv.g("key_last_success_acc_api", baseUrl)
                return result
            } catch (e: Exception) {
                e.printStackTrace()
                errors.add(e)
            }
        }
        // Also reached with an empty apiList, in which case the error list is empty.
        throw ApiException(errors)
    }
}
