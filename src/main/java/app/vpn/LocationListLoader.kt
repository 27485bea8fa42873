/*
 * Probes every free and VIP location concurrently as children of the receiver scope, waits for all
 * of them, logs the results, then runs the delay check on Main.
 */
package app.vpn

import app.report.ReportUtils
import com.mirarex.vpn.allconnect.bean.InitResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadLocationList(response: InitResponse) {

    // A null location or null lists add no jobs, and awaitAll on an empty list returns at once.
    val jobs = mutableListOf<Deferred<Any?>>()
    response.location?.free?.forEach { bean ->
        jobs.add(async {
            probeFreeLocation(bean)
        })
    }

    response.location?.vip?.forEach { bean ->
        jobs.add(async {
            probeVipLocation(bean)
        })
    }
    val jobResults = jobs.awaitAll()
    ReportUtils.writeLog("mgr delay result = $jobResults")
    withContext(Dispatchers.Main) {
        LocationMgr.getInstance().checkLocationDelay(response)
    }
}
