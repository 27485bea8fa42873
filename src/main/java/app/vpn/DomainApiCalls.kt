package app.vpn

import app.request.ApiRequest
import app.result.ApiResult
import bean.ApiBean

/** Loads one API of the domain fetch (see loadApi). */
internal suspend fun ApiLoadJob(bean: ApiBean): ApiResult = loadApi(ApiRequest(bean.host, bean.url))

/** The key-check prefetch the domain fetch starts (see prefetchVpnData). */
internal suspend fun prefetchTask() = prefetchVpnData()
