/*
 * Builds query strings that describe the device, network and app, chooses an ordered list of
 * account API URLs, and sends form posts to them over one shared OkHttp client. buildCommonParams
 * feeds buildLocationParams, which feeds buildPurchaseParams. The resulting string goes to
 * fetchFromApis, which hands each URL from buildApiUrls to requestApi until one succeeds. The base
 * URL of a successful call is stored under "key_last_success_acc_api", and buildApiUrls reads it
 * back so the next call tries that host first. postRequest sends to a single URL without the token
 * and hash headers, and both suspend entry points move the blocking network work onto
 * Dispatchers.IO.
 */
package app.account

import android.content.pm.PackageManager
import android.os.Build
import app.api.ApiException
import app.http.HttpClientProvider
import json.JsonParser
import util.AppContext
import util.ToastUtils
import device.ContextUtils
import prefs.Prefs
import region.RegionUtils
import app.report.ReportUtils
import com.mirarex.vpn.account.response.AccSubscriptionResponse
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AccountApi {

    /**
     * Content type for both request paths, whose bodies are always a single "s=" form field.
     */
    val FORM_MEDIA_TYPE = "application/x-www-form-urlencoded".toMediaType()

    /**
     * Shared by requestApi and PostApiCall: each of read, connect and write may take up to 20 s,
     * but the whole call is cut off at 60 s whatever the phase limits would allow.
     */
    val HTTP_CLIENT: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(20L, TimeUnit.SECONDS)
        .connectTimeout(20L, TimeUnit.SECONDS)
        .writeTimeout(20L, TimeUnit.SECONDS)
        .callTimeout(60L, TimeUnit.SECONDS)
        .build()

    // Posts the encrypted param to the account API with token and signature hash headers
    @JvmStatic
    @Throws(IOException::class)
    fun requestApi(url: String, param: String): String {
        // The body is the TlsPlusManager.f1 result URL-encoded into one "s" field, so characters
        // such as "+" or "=" in it survive form decoding on the server.
        val encrypted: String = run {
            val encrypted = TlsPlusManager.f1(AppContext.getApp(), param)
            "s=${URLEncoder.encode(encrypted, "UTF-8")}"
        }
        // The "d" header is computed from the exact body string that is sent, so the body must not
        // change after this point.
        val integrityCheck = ToastUtils.signParams(encrypted)

        // The token comes from the subscription JSON saved under "key_subscription". An empty pref
        // or a parse failure gives null, and the "x" header then carries an empty string.
        val accessToken = try {
            val json = Prefs.getString("key_subscription", "")
            if (json.isNotEmpty()) JsonParser.fromJson(AccSubscriptionResponse::class.java, json) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val token = accessToken?.accessToken ?: ""

        // The "h" header value is the hashCode of the first signature in this app's PackageInfo,
        // read with GET_SIGNATURES.
        val certHash = run {
            val packageName = AppContext.getApp().packageName
            val packageInfo = if (ToastUtils.isBlank(packageName)) {
                null
            } else {
                try {
                    AppContext.getApp().packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }
            val signatures = packageInfo?.signatures
            val hashCode = signatures!![0].hashCode()
            hashCode
        }

        ReportUtils.writeLog("req acc api = $url, h = $certHash, param = $param")

        // The User-Agent is removed before the app's own value is added, so only one User-Agent
        // value goes out.
        val request = Request.Builder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", HttpClientProvider.getUserAgent())
            .url(url)
            .header("d", integrityCheck)
            .header("x", token)
            .header("h", certHash.toString())
            .post(encrypted.toRequestBody(FORM_MEDIA_TYPE))
            .build()

        // execute() blocks the calling thread, which is why the suspend callers switch to
        // Dispatchers.IO. An IOException from the network propagates, and ApiFallbackLambda
        // catches it and moves on to the next URL.
        val response = HTTP_CLIENT.newCall(request).execute()
        // use closes the response on every exit, including the throw below.
        response.use {
            val body = response.body?.string()
            // A non-2xx status, a missing body and an empty body all count as failure, raising
            // ApiException with code 11 along with the URL, status and body text.
            if (!response.isSuccessful || body == null || body.isEmpty()) {
                throw ApiException(
                    "Request failed for API: $url, code: ${response.code}, body: $body",
                    11
                )
            }
            // The reply is passed through TlsPlusManager.f2. A null result throws
            // NullPointerException here, which the fallback loop also treats as a failed host.
            return TlsPlusManager.f2(AppContext.getApp(), body)!!
        }
    }

    // Scheme and host (with the port, when the URL has one) of the URL, or "" when it can't be parsed
    @JvmStatic
    fun getBaseUrl(fullUrl: String): String {
        return try {
            val url = URL(fullUrl)
            "${url.protocol}://${url.authority}"
        } catch (e: Exception) {
            ""
        }
    }

    // Candidate API URLs for the path, the last successful host first
    @JvmStatic
    fun buildApiUrls(path: String): ArrayList<String> {
        val apiUrls = ArrayList<String>()
        try {
            // collection is copied into apiUrls only after every entry has been reduced, so a null
            // entry or any throw leaves apiUrls empty and the default below is used. Unparseable
            // entries are kept as "".
            val apiList = HttpClientProvider.getApiList()
            val collection = ArrayList<String>(apiList.size)
            for (apiItem in apiList) {
                val baseUrl = getBaseUrl(apiItem!!)
                collection.add(baseUrl)
            }
            for (baseUrl in collection) {
                apiUrls.add(baseUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Ensures callers always get at least one URL to try.
        if (apiUrls.isEmpty()) {
            apiUrls.add("https://api.example")
        }
        // Reads the same store and key that ApiFallbackLambda writes after a success, with "" as
        // the default.
        val lastSuccess: String? = run {
            val instanceId = TlsPlusManager.getDataKey(AppContext.getApp())
            MMKV.j(instanceId).d("key_last_success_acc_api", "")
        }
        // Removing and then inserting at 0 moves the host to the front without duplicating it; for
        // example, [A, B, C] with last B becomes [B, A, C]. A host not in the list is still put
        // first.
        if (!lastSuccess.isNullOrEmpty()) {
            apiUrls.remove(lastSuccess)
            apiUrls.add(0, lastSuccess)
        }
        val fullUrls = ArrayList<String>(apiUrls.size)
        for (baseUrl in apiUrls) {
            fullUrls.add("$baseUrl$path")
        }
        return fullUrls
    }

    @JvmStatic
    fun buildLocationParams(locationName: String, nodeType: String): String {
        // The email comes from the "username" pref, defaulting to "". location_name and email are
        // URL-encoded, while node_type goes in raw.
        val email = Prefs.getString("username", "")
        val commonParams = buildCommonParams()
        val sb = StringBuilder(commonParams)
        sb.append("&location_name=${URLEncoder.encode(locationName, "UTF-8")}")
        sb.append("&node_type=${nodeType}")
        sb.append("&email=${URLEncoder.encode(email, "UTF-8")}")
        return sb.toString()
    }

    @JvmStatic
    fun buildPurchaseParams(
        locationName: String,
        nodeType: String,
        orderId: String,
        purchaseToken: String,
        purchaseTime: Long,
        purchaseState: Int,
        productId: String
    ): String {
        // The purchase fields are appended raw after the location params, with gp_p_time and
        // gp_p_state written as decimal numbers.
        val base = buildLocationParams(locationName, nodeType)
        val sb = StringBuilder(base)
        sb.append("&gp_oid=${orderId}")
        sb.append("&gp_p_token=${purchaseToken}")
        sb.append("&gp_p_time=${purchaseTime}")
        sb.append("&gp_p_state=${purchaseState}")
        sb.append("&gp_p_sku=${productId}")
        return sb.toString()
    }

    // Device, network and app query parameters sent with every account request
    @JvmStatic
    fun buildCommonParams(): String {
        // device_id comes first without a leading "&", so this string can start a query and the
        // other builders append "&key=value" pairs to it.
        val deviceId = ToastUtils.getDeviceId()
        val deviceIdParam = "device_id=$deviceId"
        val language = AppContext.getApp().resources.configuration.locale.language
        val langParam = "&lang=$language"
        val appVersion = ToastUtils.getAppVersion()
        val verParam = "&ver=$appVersion"
        val uuidParam = "&uuid=${com.bumptech.glide.d_2.p()}"
        val countryCode = RegionUtils.getCountry()
        val countryParam = "&country=$countryCode"
        val sdkInt = "&device_ver=${Build.VERSION.SDK_INT}"
        // URLEncoder.encode without a charset uses the platform default encoding; a model such as
        // "Pixel 7" becomes "Pixel+7".
        val modelParam = "&device_model=${URLEncoder.encode(Build.MODEL)}"
        val brandParam = "&device_brand=${URLEncoder.encode(Build.BRAND)}"
        val manufacturerParam = "&device_manufacture=${URLEncoder.encode(Build.MANUFACTURER)}"
        val hardwareParam = "&device_hardware=${URLEncoder.encode(Build.HARDWARE)}"
        val ispParam = "&isp=${URLEncoder.encode(RegionUtils.getIsp())}"
        val asnParam = "&asn=${URLEncoder.encode(RegionUtils.getAsn())}"
        val ipParam = "&ip=${URLEncoder.encode(RegionUtils.getIp())}"
        val networkTypeParam = "&network_type=${com.bumptech.glide.c.p()}"
        val operatorParam = "&operator=${URLEncoder.encode(com.bumptech.glide.c.j())}"
        val pk = "&pk=${ToastUtils.getPk()}"
        val firstInstallTime = "&first_install_time=${HttpClientProvider.getFirstInstallTime()}"
        val apParam = "&ap=${ContextUtils.getAp(AppContext.getApp())}"
        val epParam = "&ep=${ContextUtils.getEp(AppContext.getApp())}"
        val rpParam = "&rp=${ContextUtils.getRp()}"
        // Boolean checks are sent as 1 or 0.
        val vpParam = "&vp=${if (ContextUtils.isVp(AppContext.getApp())) 1 else 0}"
        val dpParam = "&dp=${if (ToastUtils.isDpEnabled()) 1 else 0}"
        val spParam = "&sp=${ContextUtils.getSp()}"
        val updateTimeParam = "&update_time=${HttpClientProvider.getUpdateTime()}"
        // The fixed pairs device_platform=Android and channel=gp are inserted between the computed
        // ones.
        val sb = StringBuilder(deviceIdParam)
        sb.append("&device_platform=Android")
        sb.append(langParam)
        sb.append(verParam)
        sb.append(uuidParam)
        sb.append(countryParam)
        sb.append(sdkInt)
        sb.append(modelParam)
        sb.append(brandParam)
        sb.append(manufacturerParam)
        sb.append(hardwareParam)
        sb.append(ispParam)
        sb.append(asnParam)
        sb.append(ipParam)
        sb.append(networkTypeParam)
        sb.append(operatorParam)
        sb.append(pk)
        sb.append(firstInstallTime)
        sb.append("&channel=gp")
        sb.append(apParam)
        sb.append(epParam)
        sb.append(rpParam)
        sb.append(vpParam)
        sb.append(dpParam)
        sb.append(spParam)
        sb.append(updateTimeParam)
        return sb.toString()
    }

    /**
     * Runs the fallback loop on the IO dispatcher. outerField is posted unchanged to each URL, and
     * the result is the first successful reply or an ApiException listing every failure.
     */
    @JvmStatic
    suspend fun fetchFromApis(apiList: ArrayList<String>, outerField: String): String {
        return withContext(Dispatchers.IO) {
            ApiFallbackLambda(apiList, outerField).invoke()
        }
    }

    /**
     * method is passed to Request.url, so it must be a full URL. data is the plain form parameter
     * string.
     */
    suspend fun postRequest(method: String, data: String): String {
        return withContext(Dispatchers.IO) {
            PostApiCall(data, method).invoke()
        }
    }
}
