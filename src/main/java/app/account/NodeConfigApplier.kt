/*
 * Fills each node whose auto list names SCProxy or SLProxy with a ready protocol config built from
 * the server JSON. For each such protocol, it finds the node's entry in the top-level nodes array
 * by server_id and reads that protocol's template name and conf object. It then reads the template
 * text stored under that name at the top level of the same JSON. The conf port fills the numeric
 * placeholder and is recorded in singboxPortMap, and the other conf fields fill named
 * placeholders. The finished text goes into protocolConfigMap and a ModeConfig goes into
 * modeConfigMap, both keyed by protocol name.
 */
package app.account

import com.mirarex.vpn.allconnect.bean.NodeBean
import org.json.JSONException
import org.json.JSONObject
import app.vpn.ModeConfig

/**
 * 负责解析完整服务端 JSON，为自动协议节点（SCProxy / SLProxy）填充：
 * sing-box 端口号、协议配置模板、ModeConfig 对象。
 */
object NodeConfigApplier {

    /**
     * Only parsing json itself can raise JSONException here; the field lookups below use opt*
     * calls, which yield null, empty or default values for absent fields.
     */
    @Throws(JSONException::class)
    fun applyServerConfigs(json: String, nodes: List<NodeBean>) {
        val jsonObj = JSONObject(json)
        val autoNodes = ArrayList<NodeBean>()
        nodes.forEach { node ->
            if (node.auto.isNotEmpty()) {
                autoNodes.add(node)
            }
        }
        autoNodes.forEach { node ->
            node.auto.forEach { protocol ->
                if (protocol == "SCProxy" || protocol == "SLProxy") {
                    val nodeServerList = jsonObj.optJSONArray("nodes")
                    var template: String? = null
                    if (nodeServerList != null) {
                        for (i in 0 until nodeServerList.length()) {
                            val nodeObj = nodeServerList.optJSONObject(i)
                            if (nodeObj.optString("server_id") == node.serverId) {
                                val protocolObj = nodeObj.optJSONObject(protocol)
                                if (protocolObj != null) {
                                    template = protocolObj.optString("template")
                                }
                                // Only the first entry whose server_id matches is used. If that
                                // entry lacks this protocol, the search still stops and template
                                // stays unset.
                                break
                            }
                        }
                    }
                    if (template == null) template = ""
                    var configTpStr: String? = null
                    // The template name points to another top-level field of the same JSON. For
                    // example, template "t1" reads the text stored under jsonObj["t1"].
                    if (jsonObj.has(template)) {
                        configTpStr = jsonObj.optString(template)
                    }
                    var protocolConfigObj: JSONObject? = null
                    // The same server_id search runs again, this time to take the protocol's conf
                    // object, which supplies the placeholder values.
                    if (nodeServerList != null) {
                        for (i in 0 until nodeServerList.length()) {
                            val nodeObj = nodeServerList.optJSONObject(i)
                            if (nodeObj.optString("server_id") == node.serverId) {
                                val protocolObj = nodeObj.optJSONObject(protocol)
                                if (protocolObj != null) {
                                    protocolConfigObj = protocolObj.optJSONObject("conf")
                                }
                                break
                            }
                        }
                    }
                    // Both the template text and conf are required; without either, this protocol
                    // gets no port entry, no config text and no ModeConfig.
                    if (!configTpStr.isNullOrEmpty() && protocolConfigObj != null) {
                        val keys = protocolConfigObj.keys()
                        if (protocolConfigObj.has("port")) {
                            val port = protocolConfigObj.optInt("port")
                            // Example: a conf port of 8443 turns every 99999999 in the template
                            // into 8443.
                            configTpStr = configTpStr?.replace("99999999", port.toString())
                            try {
                                node.singboxPortMap.put(protocol, port)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // 用 conf 中的其余字段替换模板里的 REPLACE-ME-WITH-THE-<KEY> 占位符
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // Port was handled above, so it is skipped here. Example: key uuid
                            // with value abc replaces REPLACE-ME-WITH-THE-UUID with abc. Values
                            // are read with optString, so numbers are inserted as text.
                            if (key != "port") {
                                val value = protocolConfigObj.optString(key)
                                val seqKey = key.uppercase()
                                val replaceKey = "REPLACE-ME-WITH-THE-$seqKey"
                                configTpStr = configTpStr?.replace(replaceKey, value)
                            }
                        }
                        if (configTpStr != null) {
                            node.protocolConfigMap.put(protocol, configTpStr)
                        }
                        var modeConfigObj: ModeConfig? = null
                        try {
                            val config = ModeConfig()
                            config.host = protocolConfigObj.optString("host")
                            // Unlike the template path, ModeConfig falls back to 443 when conf has
                            // no port, and that default is never written to singboxPortMap.
                            config.port = protocolConfigObj.optInt("port", 443)
                            config.path = protocolConfigObj.optString("path")
                            config.uuid = protocolConfigObj.optString("uuid")
                            modeConfigObj = config
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (modeConfigObj != null) {
                            node.modeConfigMap.put(protocol, modeConfigObj)
                        }
                    }
                }
            }
        }
    }
}
