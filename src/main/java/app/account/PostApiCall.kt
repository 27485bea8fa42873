/*
 * Sends data as one URL-encoded "s" form field built from TlsPlusManager.f1, with User-Agent and
 * "d" headers, and returns TlsPlusManager.f2 of the reply. Unlike requestApi, it sends no "x" or
 * "h" header and fails with RuntimeException rather than ApiException.
 */
package app.account

import app.http.HttpClientProvider
import util.AppContext
import util.ToastUtils
import com.mirarex.vpn.tls.TlsPlusManager
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// Posts the encrypted payload to the given URL and decrypts the reply
internal class PostApiCall(private val data: String, private val method: String) {

    suspend operator fun invoke(): String {
        val encrypted = TlsPlusManager.f1(AppContext.getApp(), data)
        // Uses the platform default charset because no charset is given.
        val encrypted2 = "s=${java.net.URLEncoder.encode(encrypted)}"
        val integrityCheck = ToastUtils.signParams(encrypted2)

        val request = Request.Builder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", HttpClientProvider.getUserAgent())
            .url(method)
            .header("d", integrityCheck)
            .post(encrypted2.toRequestBody(AccountApi.FORM_MEDIA_TYPE))
            .build()

        val response = AccountApi.HTTP_CLIENT.newCall(request).execute()
        response.use {
            val content = response.body?.string()
            // Any non-2xx status, or a missing or empty body, is a failure.
            if (!response.isSuccessful || content == null || content.isEmpty()) {
                throw RuntimeException("code:${response.code}, body:${content}")
            }
            return TlsPlusManager.f2(AppContext.getApp(), content)
        }
    }
}
