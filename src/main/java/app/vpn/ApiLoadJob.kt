/*
 * Fetches one API URL synchronously. On the first successful load in the process, it decodes the
 * body, caches it in prefs with a timestamp, parses it into the InitResponse held by
 * ConnectManager, and then starts location probing on IO and ad config loading on Main.
 * NetworkHelper.isStarted is the shared gate: once it is set, later calls return at once. Any
 * failure marks the result unsuccessful, logs it and pushes the current init response to
 * StatusNotifier.
 */
package app.vpn

import android.text.TextUtils
import app.ads.cache.AdCacheManager
import util.AppContext
import json.JsonParser
import prefs.Prefs
import app.report.ReportUtils
import app.request.ApiRequest
import app.result.ApiResult
import com.mirarex.vpn.allconnect.bean.InitResponse
import com.mirarex.vpn.tls.TlsPlusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import vpn.connection.ConnectManager
import kotlin.io.use

internal suspend fun loadApi(reqData: ApiRequest): ApiResult {
    val api: String = reqData.getApi()
    val url: String = reqData.getUrl()
    val isStarted = NetworkHelper.isStarted
    // Already started: skip the request and report code 0 for this api.
    if (isStarted) {
        ReportUtils.writeLog("mgr async abort, url = $url")
        return ApiResult(api, 0)
    }
    var resStr: String? = null
    // The defaults of empty api and code -1 remain when the call fails before a response arrives.
    val result = ApiResult("", -1)
    try {
        ReportUtils.writeLog("mgr async start load url = $url")
        val request = Request.Builder().url(url).build()
        val response = NetworkHelper.okHttpClient.newCall(request).execute()
        response.use { res ->
            val code = res.code
            result.code = code
            result.success = res.isSuccessful
            result.api = api
            ReportUtils.writeLog(
                "mgr async api = $url, success = ${res.isSuccessful}, response code = $code"
            )
            // Codes of 400 and up go to the catch with the code already recorded, and success is
            // then set false there.
            if (code >= 400) throw RuntimeException("response code error = $code")
            val bodyStr = res.body?.string()
            if (bodyStr.isNullOrEmpty()) throw RuntimeException("response body is empty")
            resStr = bodyStr
            val normalStr = TlsPlusManager.f(AppContext.getContext(), bodyStr)

            if (normalStr.isNullOrEmpty()) throw RuntimeException("parse str is empty")
            result.data = normalStr
            // Only the first successful load applies the config; later ones just return their
            // decoded data.
            if (!NetworkHelper.isStarted) {
                NetworkHelper.isStarted = true
                ReportUtils.writeLog(normalStr)
                // Cache the decoded response, then parse it back from the cache
                try {
                    if (!TextUtils.isEmpty(normalStr)) {
                        Prefs.putString("lllllllll1_2460", normalStr)
                        Prefs.putLong("llllllll11_2460", System.currentTimeMillis())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val connectManager = ConnectManager.getInstance()
                val cached = Prefs.getString("lllllllll1_2460")
                // Reads back what was just stored, and falls back to the default config if the
                // cache is empty.
                val json = if (TextUtils.isEmpty(cached)) ConnectManager.getDefaultConfig() else cached
                val initResponse: InitResponse? = try {
                    JsonParser.fromJson(InitResponse::class.java, json).also { connectManager.initResponse = it }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Clearing the flag lets a later call try the load again.
                if (initResponse == null) NetworkHelper.isStarted = false
                val loadedResponse = initResponse!!

                // Both launches use fresh scopes, so this function returns without waiting for
                // them.
                CoroutineScope(Dispatchers.IO).launch { loadLocationList(loadedResponse) }

                val mgr = AdCacheManager.getInstance()
                CoroutineScope(Dispatchers.Main).launch {
                    mgr.loadConfig(normalStr, false)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        result.success = false
        ReportUtils.writeLog("mgr async api = $api, exp = ${e.message}, res string = $resStr")
        val initResp = ConnectManager.getInstance().getInitResponse()
        StatusNotifier.getInstance().update(false, initResp)
    }
    return result
}
