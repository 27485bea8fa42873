package manager

import vpn.connection.ConnectManager

/**
 * The node-list side of vpn.connection.ConnectManager, under the name the legacy node API code
 * (NodeRequester, NodeHttpFetch) uses.
 */
object VpnManager {
    @JvmStatic
    fun getInstance(): ConnectManager = ConnectManager.getInstance()

    /** Records that the node list came from the API, and when. */
    @JvmStatic
    fun onNodesLoaded() {
        ConnectManager.markNodeLoaded()
    }
}
