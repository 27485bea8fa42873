/*
 * Runs DomainFetchCoroutine on the IO dispatcher, and only when at least one api host is
 * configured.
 */
package app.vpn

import api.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DomainQueueCheck() {
    if (!ApiManager.getApiList().isEmpty()) {
        withContext(Dispatchers.IO) {
            DomainFetchCoroutine(this)
        }
    }
}
