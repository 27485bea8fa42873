package app.account

import app.main2.NodeListCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 调度器上执行节点拉取、解析与回调流程。
 */
class NodeFetchLauncher(
    private val location: String,
    private val nodeType: String,
    private val callback: NodeListCallback,
) {
    /**
     * Suspends until fetchNodes finishes, including its Main-thread callback.
     */
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            fetchNodes(location, nodeType, callback)
        }
    }
}
