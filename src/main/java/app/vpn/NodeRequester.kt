/*
 * Tries each api host in list order and stops at the first fetch that succeeds with a non-empty
 * node list, handing it to the callback on Main. If none does, it falls back to the encrypted
 * response that NodeHttpFetch cached in Prefs, or to the string resource named "rds" when that
 * cache is empty. It then decrypts and parses that text, saves its nodes and calls the callback
 * with false.
 */
package app.vpn

import android.text.TextUtils
import api.ApiManager
import com.mirarex.vpn.allconnect.bean.NodeBean
import com.mirarex.vpn.allconnect.bean.NodeResponse
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logger.Logger
import manager.VpnManager
import result.NodeResult
import prefs.Prefs
import utils.AppUtils
import util.ToastUtils

suspend fun NodeRequester(
    locationName: String?,
    nodeType: String?,
    api: String,
    callback: (Boolean, List<NodeBean>) -> Unit
) {
    Logger.log("req nodes location name = $locationName, node type = $nodeType, queue = ${ApiManager.getApiList().size}")
    var loaded = false
    var i = 0
    // The api argument is reused as the query key for every host.
    for (json_ in ApiManager.getApiList()) {
        val url = ApiManager.buildNodesUrl(json_, api)
        Logger.log("req nodes start i = $i url = $url")
        // The index i is passed so each attempt is numbered in NodeLoader's work and in the logs.
        val result: NodeResult = NodeLoader.fetchNodes(i, url)
        Logger.log("req nodes i = $i, result = ${result.success}, api = $json_")
        if (result.success && !result.nodes.isNullOrEmpty()) {
            VpnManager.getInstance()
            VpnManager.onNodesLoaded()
            // The callback runs on Main here, as it does in the fallback below.
            withContext(Dispatchers.Main) {
                NodeResultNotifier(callback, result)
            }
            loaded = true
            break
        }
        // Reached only on a failed attempt, since success breaks out of the loop.
        i++
    }
    if (!loaded) {
        // No api delivered nodes: fall back to the cached or bundled list
        val source: String
        var cache = Prefs.getString("lllll1llll11_2460", "")
        if (TextUtils.isEmpty(cache)) {
            val application = AppUtils.getApp()
            cache = ToastUtils.getStringByName("rds", application) ?: ""
            // The label is "local" for the bundled resource and "cache" for the stored response,
            // and it is logged and stored below.
            source = "local"
        } else {
            source = "cache"
        }
        val decrypted = TlsPlusManager.decrypt(AppUtils.getApp(), cache)
        val response: NodeResponse? = JsonParser.fromJson(NodeResponse::class.java, decrypted)
        Logger.log("req nodes exp, use default...source = $source, update time = ${response?.updateTime}, ")
        VpnManager.getInstance()
        val dataKey = TlsPlusManager.getDataKey(AppUtils.getApp())
        MMKV.mmkvWithID(dataKey).g("node_load_source_2460", source)
        try {
            // A null decryption makes the !! throw inside this try, so saving is skipped but the
            // callback below still runs.
            NodeLoader.saveNodes(decrypted!!, response?.nodes ?: ArrayList())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            // Success is reported as false even when cached nodes exist, e.g. a cache holding
            // three nodes gives callback(false, those three).
            callback(false, response?.nodes ?: emptyList())
        }
    }
    Logger.log("req nodes foreach end")
}
