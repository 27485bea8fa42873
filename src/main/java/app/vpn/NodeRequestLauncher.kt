package app.vpn

import app.main2.NodeListCallback
import com.mirarex.vpn.allconnect.bean.NodeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NodeRequestLauncher(
    locationName: String?,
    nodeType: String?,
    api: String,
    callback: (Boolean, List<NodeBean>) -> Unit
) {
    // Runs the api loop and fallback on IO; the callback has been invoked by the time this
    // returns.
    withContext(Dispatchers.IO) {
        NodeRequester(locationName, nodeType, api, callback)
    }
}

/**
 * The launch block ConnectFragment starts for a node request: runs the suspend NodeRequestLauncher
 * above and hands (success, nodes) to the node list callback.
 */
fun NodeRequestLauncher(
    locationName: String?,
    nodeType: String?,
    api: String,
    callback: NodeListCallback,
): suspend CoroutineScope.() -> Unit = {
    NodeRequestLauncher(locationName, nodeType, api) { success, nodes -> callback.invoke(success, nodes) }
}
