/*
 * Downloads every URL concurrently, one coroutine each, with at most ten fetches running at once
 * through one shared semaphore.
 */
package app.fetch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

suspend fun CoroutineScope.fetchAll(urls: ArrayList<String>, userAgent: String): List<Result<String>> {
    // At most 10 requests run at the same time
    val sem = Semaphore(permits = 10)

    // Results keep input order, and failures arrive as Result values.
    return urls.map { url ->
        async {
            sem.withPermit {
                fetch(url, timeoutMillis = 5_000, userAgent = userAgent)
            }
        }
    }.awaitAll()
}
