package app.vpn

import com.mirarex.vpn.allconnect.bean.NodeBean
import result.NodeResult

/**
 * Node list steps of the legacy node API, as NodeRequester and NodeHttpFetch call them; the work
 * is NodeConfigLoader's.
 */
object NodeLoader {

    /** Fills the sing-box configs of the nodes from the reply text; throws on malformed JSON. */
    fun saveNodes(json: String, nodes: MutableList<NodeBean>) {
        NodeConfigLoader.fillNodeConfigs(json, nodes)
    }

    /** Requests one nodes url, bounded by the remote-config timeout. */
    suspend fun fetchNodes(i: Int, url: String?): NodeResult = NodeConfigLoader.loadNodesAsync(i, url)
}
