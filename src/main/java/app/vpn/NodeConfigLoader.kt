/*
 * Builds per-mode proxy settings for VPN nodes and loads the node list over HTTP under a time
 * limit. fillNodeConfigs reads a JSON document whose "nodes" array links each server_id to
 * per-mode template names and "conf" objects. It fills each template's placeholders from the
 * matching "conf" and stores the results in the node's maps. loadNodesAsync runs NodeHttpFetch
 * inside withTimeout and always returns a LoadResult, preset to failure, instead of throwing,
 * except when the caller's coroutine is cancelled.
 */
package app.vpn

import app.config.RemoteConfig
import app.net.LoadResult
import app.proxy.ProxyModeConfig
import app.report.ReportUtils
import com.mirarex.vpn.allconnect.bean.NodeBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import java.util.Locale
import kotlin.jvm.internal.Ref

object NodeConfigLoader {

    /**
     * Changes the passed NodeBean objects in place and returns nothing; nodes with no matching
     * server entry, template or "conf" are left as they were.
     */
    fun fillNodeConfigs(configData: String?, nodeBeanList: MutableList<NodeBean>) {
        val configJson = JSONObject(configData)
        val autoProtocolNodesList: MutableList<NodeBean> = ArrayList()

        // Only nodes whose auto list has at least one entry are processed; the others are skipped
        // entirely.
        for (nodeBean2 in nodeBeanList) {
            val protocols = nodeBean2.auto
            if (protocols != null && protocols.size > 0) {
                autoProtocolNodesList.add(nodeBean2)
            }
        }

        for (nodeBean in autoProtocolNodesList) {
            val autoList = nodeBean.auto
            if (autoList != null) {
                for (autoItem in autoList) {
                    // Only the "SCProxy" and "SLProxy" modes are handled; that mode name is also
                    // the JSON key inside a server entry and the key in the node's maps.
                    if (!(autoItem == "SCProxy")) {
                        if (!(autoItem == "SLProxy")) {
                            continue  //  条件: mode == "SCProxy" || mode == "SLProxy"
                        }
                    }

                    val mode = autoItem.toString()

                    var template: String? = ""
                    val arrayIpList = configJson.optJSONArray("nodes")

                    if (arrayIpList != null) {
                        for (i in 0 until arrayIpList.length()) {
                            val obj = arrayIpList.optJSONObject(i)

                            // Only the first entry whose server_id matches is read; a later
                            // duplicate is ignored because of the break.
                            if (obj.optString("server_id") == nodeBean.serverId) {
                                val modeObj = obj.optJSONObject(mode)
                                if (modeObj != null) {
                                    template = modeObj.optString("template")
                                }
                                break
                            }
                        }
                    }

                    // 获取节点的服务端对应该mode的配置
                    var protocol: String? = null
                    // The template value names a top-level key of the same JSON, and that key's
                    // string is the protocol text with placeholders.
                    if (configJson.has(template!!)) {
                        protocol = configJson.optString(template)
                    }

                    var modeConfig: JSONObject? = null
                    // A second scan of the same array finds the same first matching entry, this
                    // time for its "conf" object.
                    if (arrayIpList != null) {
                        for (i in 0 until arrayIpList.length()) {
                            val obj = arrayIpList.optJSONObject(i)
                            if (obj.optString("server_id") == nodeBean.serverId) {
                                val modeObj = obj.optJSONObject(mode)
                                if (modeObj != null) {
                                    modeConfig = modeObj.optJSONObject("conf")
                                }
                                break
                            }
                        }
                    }

                    // A missing or empty protocol text or a missing "conf" skips this mode, so the
                    // node's maps get no entry for it.
                    if (protocol == null || protocol.isEmpty() || modeConfig == null) {
                        // 终止本次循环，继续下一个 autoItem
                    } else {

                        // 替换协议的 port
                        if (modeConfig.has("port")) {
                            val port = modeConfig.optInt("port")
                            // For example, conf {"port":8443} turns every "99999999" in the text
                            // into "8443"; without a "port" key the placeholder stays.
                            protocol = protocol.replace("99999999", port.toString() + "")
                            try {
                                val portMap = nodeBean.singboxPortMap
                                // If the port map is null, the exception is caught and printed,
                                // and the rest of this mode's processing still runs.
                                portMap!![mode] = port
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // 替换其他关键字
                        val it2 = modeConfig.keys()
                        while (it2.hasNext()) {
                            val key2 = it2.next()
                            if (key2 == "port") {
                            } else {
                                val value = modeConfig.optString(key2)
                                // For example, key "uuid" with value "abc" replaces
                                // "REPLACE-ME-WITH-THE-UUID" with "abc"; Locale.ROOT keeps the
                                // uppercasing the same on every device locale.
                                val upper = key2.uppercase(Locale.ROOT)
                                val keyFlag = "REPLACE-ME-WITH-THE-" + upper

                                protocol = protocol?.replace(keyFlag, value)
                            }
                        }

                        if (protocol != null) {
                            // The finished text is stored under the mode name and replaces any
                            // earlier text for that mode.
                            nodeBean.protocolConfigMap!![mode] = protocol
                        }

                        // 提取参数转为实体类
                        var modeBean: ProxyModeConfig? = null
                        try {
                            // 提取参数
                            val protocolParams = ProxyModeConfig()
                            protocolParams.host = modeConfig.optString("host")
                            // Falls back to 443 when "conf" has no usable "port", so this value
                            // can differ from the still-unreplaced port in the text.
                            protocolParams.port = modeConfig.optInt("port", 443)
                            protocolParams.path = modeConfig.optString("path")
                            protocolParams.uuid = modeConfig.optString("uuid")

                            modeBean = protocolParams
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (modeBean != null) {
                            nodeBean.modeConfigMap!![mode] = modeBean
                        }
                    }
                }
            }
        }
    }

    /**
     * The i argument only appears in log lines; a null url throws at the !! below, and the outer
     * catch turns that into the default failed result.
     */
    suspend fun loadNodesAsync(i: Int, url: String?): LoadResult {
        // shared with the request block, which updates it
        val statusCode = Ref.IntRef()
        statusCode.element = -1
        // Preset to failure, so any path that never fills it in returns success false and code -1.
        val result = LoadResult()
        result.success = false
        result.code = -1
        result.message = ""
        result.data = null
        try {
            ReportUtils.writeLog("req nodes async start load nodes i = " + i + ", timeout = " + RemoteConfig.timeout())
            try {
                // RemoteConfig.timeout() is taken as seconds; for example, 10 gives a 10000 ms
                // limit on the fetch.
                withTimeout(RemoteConfig.timeout() * 1000L) { NodeHttpFetch(url!!, statusCode, result) }
            } catch (e: TimeoutCancellationException) {
                e.printStackTrace()
                result.success = false
                ReportUtils.writeLog("req nodes async timeout i = " + i)
            }
        } catch (e2: Exception) {
            // A real cancellation of the caller is rethrown so the coroutine still stops; all
            // other exceptions become a failed result.
            if (e2 is CancellationException) throw e2
            e2.printStackTrace()
            result.success = false
        }
        return result
    }
}
