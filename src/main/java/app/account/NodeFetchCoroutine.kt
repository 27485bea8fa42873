/*
 * Loads the node list for a location and node type, trying the server first and falling back to
 * stored JSON. A valid response is saved in Prefs and passed through NodeConfigApplier. Its update
 * time is stored, ConnectManager is marked loaded, and the callback runs on Main with success
 * true. Any exception raised before the response is validated switches to the fallback, including
 * an empty body or an empty node list. The fallback uses the last good cached JSON, or else
 * bundled data read through TlsPlusManager, applies configs to it and reports it on Main with
 * success false.
 */
package app.account

import android.text.TextUtils
import app.billing.BillingManager
import app.http.HttpClientProvider
import json.JsonParser
import app.main2.NodeListCallback
import prefs.Prefs
import app.report.ReportUtils
import util.AppContext
import util.ToastUtils
import com.mirarex.vpn.allconnect.bean.NodeBean
import com.mirarex.vpn.allconnect.bean.NodeResponse
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vpn.connection.ConnectManager

/**
 * Requests the node list from the server; if that fails, falls back to the cached
 * or bundled node JSON and reports it to [callback].
 */
internal suspend fun fetchNodes(
    location: String,
    nodeType: String,
    callback: NodeListCallback,
) {
    // This flag stays true until the response passes validation, so every earlier failure leads to
    // the fallback. Failures after that point, such as in saving, applying configs or the
    // callback, are caught but do not trigger the fallback.
    var loadCacheData = true
    try {
        ReportUtils.writeLog(
            "req nodes location name = " + location + ", node type = " + nodeType
                    + ", queue = " + HttpClientProvider.getRequestQueue().size,
        )
        val urls = AccountApi.buildApiUrls("/bearand/api/super/nodes/list")
        val skuIds = arrayOf(
            "vpn.subs.week01", "vpn.subs.week01.premium",
            "vpn.subs.month01", "vpn.subs.month01.premium",
            "vpn.subs.month12", "vpn.subs.month12.premium",
        )
        // Purchase mode is on when BillingManager holds any valid subscription, or when Prefs
        // holds a non-empty string under any of these SKU ids. It switches the request to purchase
        // parameters built from values in the MMKV instance keyed by TlsPlusManager.getDataKey.
        val isPurchaseMode = !BillingManager.getInstance().validSubs.isEmpty()
                || skuIds.any { !TextUtils.isEmpty(Prefs.readString(it)) }
        var reqParams = AccountApi.buildLocationParams(location, nodeType)
        if (isPurchaseMode) {
            val subsList = MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getApp()))
                .decodeString("o0o0oo00oo00", null)
            val subsStartTime = MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getApp()))
                .c(0L, "o0o0o0o0o0o0")
            val subsTrialFree = MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getApp()))
                .decodeInt("ooo000o0o0o0o")
            val subsData = MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getApp()))
                .decodeString("o0o0o0000ooo0", null)
            val subsCode = MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getApp()))
                .decodeString("o0o0o0o00000", null)
            // If any of the asserted stored values is absent, the exception thrown here is caught
            // below and the flow uses the fallback.
            reqParams = AccountApi.buildPurchaseParams(
                location, nodeType,
                subsCode!!,
                subsData!!,
                subsStartTime,
                subsTrialFree,
                subsList!!,
            )
        }
        val strJson = AccountApi.fetchFromApis(urls, reqParams)
        ReportUtils.writeLog("req nodes res = $strJson")
        if (TextUtils.isEmpty(strJson)) {
            throw RuntimeException("response body is empty")
        }
        val nodeResponse = JsonParser.fromJson(NodeResponse::class.java, strJson)
        val nodeList = nodeResponse?.nodes
        // A body that parses to null, or one with no nodes, is treated as a failure just like an
        // empty body.
        if (nodeResponse == null || nodeList.isNullOrEmpty()) {
            throw IllegalArgumentException("node is empty...")
        }
        loadCacheData = false
        // The response is written only after validation, so this key holds the last response that
        // had at least one node. The fallback reads from the same key.
        Prefs.putString("lllll1llll11_2460", strJson)
        try {
            // Errors while applying configs are swallowed, so the node list is still delivered
            // even if applying stops partway.
            NodeConfigApplier.applyServerConfigs(strJson, nodeList)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val updateTime = nodeResponse.updateTime
        Prefs.putLong("load_update_time_2460", updateTime.toLong())
        ConnectManager.markNodeLoaded()
        // applyResponse runs on Main. The fallback callback below runs on Main
        // as well.
        withContext(Dispatchers.Main) {
            applyResponse(callback, nodeResponse)
        }
    } catch (th: Exception) {
        th.printStackTrace()
    }
    if (loadCacheData) {
        var strJson = Prefs.getString("lllll1llll11_2460", "")
        ReportUtils.writeLog("req node fail, str = $strJson")
        val source: String
        // When there is no cached response yet, bundled data is used instead. The chosen source
        // ("local" or "cache") is logged and stored in MMKV.
        if (TextUtils.isEmpty(strJson)) {
            strJson = TlsPlusManager.f2(
                AppContext.getApp(),
                ToastUtils.loadString("rds", AppContext.getApp()) ?: "",
            )
            source = "local"
        } else {
            source = "cache"
        }
        val nodeResponse = JsonParser.fromJson(NodeResponse::class.java, strJson)
        ReportUtils.writeLog("req nodes exp, use default...source = $source, update time = ${nodeResponse?.updateTime}, ")
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getApp()))
            .encode("node_load_source_2460", source)
        try {
            // A null parse result becomes an empty list here and in the callback below, so the
            // callback still fires, with success false and no nodes.
            val savedNodes = nodeResponse?.nodes ?: arrayListOf()
            NodeConfigApplier.applyServerConfigs(strJson, savedNodes)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            callback.invoke(false, nodeResponse?.nodes ?: emptyList<NodeBean>())
        }
    }
    // This is reached on both the success and fallback paths.
    ReportUtils.writeLog("req nodes foreach end")
}

/**
 * Hands the parsed nodes of a successful request to the callback (success = true).
 */
private fun applyResponse(callback: NodeListCallback, nodeResponse: NodeResponse) {
    // This is called only from the success path and already runs on Main. A null nodes list would
    // be passed as empty, but fetchNodes has already rejected that case.
    callback.invoke(true, nodeResponse.nodes ?: emptyList<NodeBean>())
}
