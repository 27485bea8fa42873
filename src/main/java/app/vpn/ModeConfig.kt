package app.vpn

/**
 * Connection parameters of one sing-box protocol of a node, taken from the node's "conf" object.
 */
open class ModeConfig {
    var host: String = ""
    var port: Int = 443
    var path: String = ""
    var uuid: String = ""

    override fun toString(): String = "ModeConfig(host=$host, port=$port, path=$path, uuid=$uuid)"
}
