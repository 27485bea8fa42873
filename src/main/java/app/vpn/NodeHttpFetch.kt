/*
 * Performs one GET to a nodes url and suspends until OkHttp's callback fires, then checks,
 * decrypts and parses the body into a NodeResponse. The HTTP status is written to both the
 * caller's IntRef and result.code before any check, so callers see it even when the function
 * throws. Each failed stage throws and leaves result.success unset. On success the still-encrypted
 * body is cached in Prefs, the nodes are saved through NodeLoader and the result is filled in.
 */
package app.vpn

import android.text.TextUtils
import api.ApiManager
import com.mirarex.vpn.allconnect.bean.NodeResponse
import com.mirarex.vpn.tls.TlsPlusManager
import java.io.IOException
import java.net.Proxy
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import json.JsonParser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import logger.Logger
import manager.VpnManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import result.NodeResult
import storage.NetConfig
import prefs.Prefs
import utils.AppUtils

suspend fun NodeHttpFetch(url: String, code: Ref.IntRef, result: NodeResult) {
    val now = System.currentTimeMillis()
    val request = Request.Builder().url(url).build()
    // The client is built once and shared, so the timeout is read only on the first call and later
    // NetConfig changes have no effect.
    if (ApiManager.nodeClient == null) {
        val timeout = NetConfig.getTimeout()
        val unit = TimeUnit.SECONDS
        ApiManager.nodeClient = OkHttpClient.Builder()
            .connectTimeout(timeout, unit)
            .readTimeout(timeout, unit)
            .writeTimeout(timeout, unit)
            .callTimeout(timeout, unit)
            .proxy(Proxy.NO_PROXY)
            .build()
    }
    val call: Call = ApiManager.nodeClient.newCall(request)
    // The callback adapter turns OkHttp's enqueue into a suspension; an IOException resumes the
    // coroutine by throwing it.
    val httpResponse = suspendCancellableCoroutine<Response> { continuation ->
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response)
            }
        })
        // Cancelling the coroutine cancels the HTTP call too.
        continuation.invokeOnCancellation { call.cancel() }
    }
    // The use block closes the response on every exit, the throws below included.
    httpResponse.use { response ->
        code.element = response.code
        result.code = code.element
        val responseTime = System.currentTimeMillis()
        val responseCode = code.element
        Logger.log("req nodes async success = ${response.isSuccessful}, response code = $responseCode, dx = ${responseTime.minus(now)}, api = $url")
        // Only 400 and above are rejected: a 404 throws here, while a 304 goes on to the
        // empty-body check.
        if (responseCode >= 400) {
            throw RuntimeException("response code error = $responseCode")
        }
        val responseStr = response.body?.string()
        if (TextUtils.isEmpty(responseStr)) {
            throw RuntimeException("response body is empty")
        }
        // The decrypted text is what gets logged, parsed and stored in result.json.
        val parserStr = TlsPlusManager.decrypt(AppUtils.getApp(), responseStr)
        if (TextUtils.isEmpty(parserStr)) {
            throw RuntimeException("parse str is empty")
        }
        Logger.log(parserStr)
        result.json = parserStr
        val nodeResponse: NodeResponse? = JsonParser.fromJson(NodeResponse::class.java, parserStr)
        if (nodeResponse == null || nodeResponse.nodes.isNullOrEmpty()) {
            throw IllegalArgumentException("node is empty...")
        }
        VpnManager.getInstance()
        // The encrypted body is stored, and NodeRequester decrypts this same key in its fallback.
        Prefs.putString("lllll1llll11_2460", responseStr)
        // A failure to save nodes is only printed, so the result is still filled in.
        try {
            NodeLoader.saveNodes(parserStr, nodeResponse.nodes ?: mutableListOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The empty check above has already thrown on no nodes, so this is true here.
        result.success = !nodeResponse.nodes.isNullOrEmpty()
        result.nodes = nodeResponse.nodes?.let { ArrayList(it) }
        Prefs.putLong("load_update_time_2460", nodeResponse.updateTime)
    }
}
