/*
 * Gathers the configured api hosts into request beans, picks one at random and runs ApiLoadJob on
 * it in the caller's scope, then fires DomainState.onSuccess if DomainState.success is set once
 * that job has finished. Every bean's url carries the same query key, which is the request params
 * encrypted with TlsPlusManager and then URL-encoded. prefetchTask is started first on a separate
 * Main-dispatcher scope and is never awaited here.
 */
package app.vpn

import android.text.TextUtils
import api.ApiManager
import bean.ApiBean
import com.mirarex.vpn.tls.TlsPlusManager
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import logger.Logger
import setup.Setup
import utils.AppUtils

suspend fun DomainFetchCoroutine(scope: CoroutineScope) {
    try {
        // This scope is independent of the caller's, so the prefetch is not cancelled with it, and
        // the catch only covers starting the launch, not failures inside prefetchTask.
        CoroutineScope(Dispatchers.Main).launch {
            prefetchTask()
        }
    } catch (e: Exception) {
    }
    Setup.prepare()
    val apiList = ArrayList<ApiBean>()
    try {
        val api = ApiManager.getRequestParams()
        val key = URLEncoder.encode(TlsPlusManager.encrypt(AppUtils.getApp(), api), StandardCharsets.UTF_8.name())
        val jsonLi = ApiManager.getApiList()
        val sub = ArrayList<ApiBean>()
        for (json_ in jsonLi) {
            val url = ApiManager.buildNodesUrl(json_, key)
            // Hosts whose built url is empty, or that are empty themselves, are dropped.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(json_)) {
                val item = ApiBean()
                item.url = url
                item.host = json_
                sub.add(item)
            }
        }
        sub.forEach {
            // Deduplication depends on ApiBean's equality.
            if (!apiList.contains(it)) {
                apiList.add(it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val shuffle = apiList.toMutableList()
    Collections.shuffle(shuffle)
    // Only one randomly picked api is queried
    val subList = shuffle.subList(0, minOf(1, shuffle.size))
    Logger.log("mgr domain async api list = $subList")
    val results = subList.mapIndexed { _, o ->
        scope.async {
            ApiLoadJob(o)
        }
    }.awaitAll()

    // Success is read from DomainState rather than from the awaited results, whose values are only
    // counted.
    Logger.log("mgr domain has success = ${DomainState.success}, result = ${results.size}")
    if (DomainState.success) {
        DomainState.onSuccess.invoke()
    }
}
