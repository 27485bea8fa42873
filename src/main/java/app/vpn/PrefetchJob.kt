/*
 * Runs the API key check on the IO dispatcher, off the caller's thread.
 */
package app.vpn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun prefetchVpnData() {
    withContext(Dispatchers.IO) {
        checkApiKeys()
    }
}
