/*
 * Handles the OkHttp answer of an IP lookup. A successful, non-empty body is parsed as IPApiBean
 * when kind is 2, or as IPBean otherwise, and handed to RegionUtils. Each outcome is written to
 * the report log together with the kind.
 */
package app.callback

import app.report.ReportUtils
import com.mirarex.vpn.base.bean.IPApiBean
import com.mirarex.vpn.base.bean.IPBean
import json.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import region.RegionUtils
import java.io.IOException

/**
 * Answer handler of the IP lookups; [kind] 2 reads the ip-api form ({"query","countryCode",...}),
 * other kinds the ipinfo form ({"ip","country",...}). The parsed answer goes to RegionUtils.
 */
class IpInfoCallback(val kind: Int) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        ReportUtils.writeLog("ip info $kind failed: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including the early return.
        response.use {
            val body = it.body?.string()
            if (!it.isSuccessful || body.isNullOrEmpty()) {
                ReportUtils.writeLog("ip info $kind code = ${it.code}")
                return
            }
            try {
                if (kind == 2) {
                    val bean = JsonParser.fromJson(IPApiBean::class.java, body)
                    // A null parse result leaves RegionUtils unchanged, but the body is still
                    // logged.
                    if (bean != null) RegionUtils.setIpApiBean(bean)
                } else {
                    val bean = JsonParser.fromJson(IPBean::class.java, body)
                    if (bean != null) RegionUtils.setIpBean(bean)
                }
                ReportUtils.writeLog("ip info $kind = $body")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
