package app.vpn

import com.mirarex.vpn.allconnect.bean.NodeBean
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
