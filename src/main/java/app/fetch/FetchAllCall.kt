package app.fetch

import kotlinx.coroutines.CoroutineScope

/** fetchAll under the name ApiKeyCheckJob calls. */
suspend fun CoroutineScope.FetchAllSuspend(urls: ArrayList<String>, userAgent: String): List<Result<String>> =
    fetchAll(urls, userAgent)
