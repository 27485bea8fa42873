package app.storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine block: runs [upload] off the main thread, then [then] (for example the report share)
 * back on the caller's dispatcher. A failing upload is logged and does not stop [then].
 */
class AnalyticsUploader(
    private val upload: () -> Any?,
    private val then: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                upload()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        then(null)
    }
}
