/*
 * Forwards a NodeResult's success flag and nodes to the callback, passing an empty list when the
 * nodes are null.
 */
package app.vpn

import com.mirarex.vpn.allconnect.bean.NodeBean
import java.util.ArrayList
import result.NodeResult

suspend fun NodeResultNotifier(callback: (Boolean, List<NodeBean>) -> Unit, result: NodeResult) {
    val b = result.success
    val list = result.nodes ?: ArrayList()
    callback(b, list)
}
