/*
 * Fetches from every configured API key against the shared base URL and prints a success preview
 * or a failure message for each key. All exceptions are printed and swallowed.
 */
package app.vpn

import app.fetch.FetchAllSuspend
import app.http.HttpClientProvider
import kotlinx.coroutines.coroutineScope

internal suspend fun checkApiKeys() {
    try {
        val baseUrl = HttpClientProvider.getBaseUrl()
        val apiKeys = ArrayList<String>()

        try {
            // A failed config read only leaves the key list empty.
            val config = HttpClientProvider.getConfig()
            if (config != null && config.keyApiList != null && !config.keyApiList.isEmpty()) {
                apiKeys.addAll(config.keyApiList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val checkedBaseUrl = baseUrl!!
        val results = coroutineScope {
            FetchAllSuspend(apiKeys, checkedBaseUrl)
        }
        // Results are paired with keys by position, so each result must sit at its key's index.
        // Successes show at most the first 50 characters.
        results.forEachIndexed { index, result ->
            result.onSuccess {
                println("data key success from ${apiKeys[index]}: ${it.take(50)}...")
            }.onFailure {
                println("data key failed from ${apiKeys[index]}: ${it.message}")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
