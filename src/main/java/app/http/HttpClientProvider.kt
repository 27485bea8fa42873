package app.http

import app.account.AccountApi
import app.config.RemoteConfig
import com.mirarex.vpn.base.http.bean.ApiConfig
import com.mirarex.vpn.tls.TlsPlusManager
import json.JsonParser
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import prefs.Prefs
import java.net.URL
import java.util.concurrent.TimeUnit
import util.AppContext

/**
 * Shared OkHttp client and the backend address setting. The API addresses come from the ApiConfig
 * setting: the encrypted JSON stored under "llll11llll11_2460" (see ApiConfigUpdater), or, when
 * nothing is stored, remote config's "api_config". No address is written in the code.
 */
object HttpClientProvider {

    private const val KEY_API_CONFIG = "llll11llll11_2460"

    /** Client for the report uploads (ReportSender builds it on first use). */
    @JvmField
    var client: OkHttpClient? = null

    private val sharedClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .addInterceptor(HostOverrideInterceptor)
            .build()
    }

    /**
     * Applies the setting's "host_override" entries ("host=baseUrl", see ApiConfig.hostOverride):
     * a request to a listed host goes to baseUrl instead, with its path appended to baseUrl's path
     * and its query kept. Hosts not listed, or no setting, leave the request as the code built it.
     * This is how a test or a local start points the outside services the code calls (the IP
     * lookups of the location screen) at a stand-in.
     */
    private object HostOverrideInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val target = overrideFor(request.url.host) ?: return chain.proceed(request)
            val url = target.newBuilder()
                .encodedPath(target.encodedPath.trimEnd('/') + request.url.encodedPath)
                .encodedQuery(request.url.encodedQuery)
                .build()
            return chain.proceed(request.newBuilder().url(url).build())
        }

        private fun overrideFor(host: String): HttpUrl? {
            val entries = getApiConfig()?.hostOverride ?: return null
            for (entry in entries) {
                val i = entry.indexOf('=')
                if (i > 0 && entry.substring(0, i).trim().equals(host, ignoreCase = true)) {
                    return entry.substring(i + 1).trim().toHttpUrlOrNull()
                }
            }
            return null
        }
    }

    @JvmStatic
    fun getClient(): OkHttpClient = sharedClient

    /** Requests waiting in the shared client's dispatcher. */
    @JvmStatic
    fun getRequestQueue(): List<Call> = sharedClient.dispatcher.queuedCalls()

    /** The address setting, or null when none is stored or it can't be read. */
    @JvmStatic
    fun getApiConfig(): ApiConfig? {
        var stored = Prefs.getString(KEY_API_CONFIG)
        if (stored.isEmpty()) {
            stored = try {
                RemoteConfig.defaultConfig()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        if (stored.isEmpty()) return null
        return try {
            JsonParser.fromJson(ApiConfig::class.java, TlsPlusManager.decrypt(AppContext.get(), stored))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** API URLs of the setting; empty when there is no setting. */
    @JvmStatic
    fun getApiList(): List<String> = getApiConfig()?.apiList ?: emptyList()

    /** Scheme and host of the first API URL, or null when there is none. */
    @JvmStatic
    fun getBaseUrl(): String? {
        val first = getApiList().firstOrNull() ?: return null
        return try {
            val url = URL(first)
            "${url.protocol}://${url.authority}"
        } catch (e: Exception) {
            null
        }
    }

    /** Device, network and app parameters every API query starts with. */
    @JvmStatic
    fun getBaseQuery(): String = AccountApi.buildCommonParams()

    @JvmStatic
    fun getUserAgent(): String = System.getProperty("http.agent") ?: "okhttp"

    @JvmStatic
    fun getFirstInstallTime(): Long {
        val ctx = AppContext.get()
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic
    fun getUpdateTime(): Long {
        val ctx = AppContext.get()
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).lastUpdateTime
        } catch (e: Exception) {
            0L
        }
    }

    // The same under the other names callers use.
    @JvmStatic
    fun client(): OkHttpClient = getClient()

    @JvmStatic
    fun getConfig(): ApiConfig? = getApiConfig()
}
