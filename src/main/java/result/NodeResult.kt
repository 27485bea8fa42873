package result

import com.mirarex.vpn.allconnect.bean.NodeBean

/**
 * Outcome of one node list request: HTTP code (-1 when none arrived), the decoded reply text and
 * its nodes.
 */
open class NodeResult {
    var success = false
    var code = -1
    var message: String = ""
    var data: Any? = null
    var json: String? = null
    var nodes: ArrayList<NodeBean>? = null
}
