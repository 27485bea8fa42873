package storage

import app.config.RemoteConfig

/** Network settings of the node requests. */
object NetConfig {
    /** Request timeout in seconds (remote config "req_nodes_timeout"). */
    @JvmStatic
    fun getTimeout(): Long = RemoteConfig.timeout()
}
