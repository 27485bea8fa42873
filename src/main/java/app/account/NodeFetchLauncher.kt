/*
 * Wraps fetchNodes in a callable object that moves the work onto Dispatchers.IO, so it can be used
 * directly as a coroutine launch block or awaited through launch().
 */
package app.account

import app.main2.NodeListCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 调度器上执行节点拉取、解析与回调流程。
 */
class NodeFetchLauncher(
    private val location: String,
    private val nodeType: String,
    private val callback: NodeListCallback,
) : suspend (CoroutineScope) -> Unit {
    /** As a launch block (CoroutineScope.launch(block = NodeFetchLauncher(...))). */
    override suspend fun invoke(scope: CoroutineScope) {
        launch()
    }

    suspend fun launch() {
        withContext(Dispatchers.IO) {
            fetchNodes(location, nodeType, callback)
        }
    }
}
