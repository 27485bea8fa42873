/*
 * Runs as a function object that compares the updateTime of the stored API config with that of the
 * RemoteConfig default. Both are decrypted with TlsPlusManager and parsed into ApiConfig, and the
 * default is stored when it is newer. When nothing is stored, the default also stands in for the
 * cached side. Errors are logged through ReportUtils, tagged rt when isRemoteConfig is set.
 */
package app.config.update

import android.text.TextUtils
import app.report.ReportUtils
import com.mirarex.vpn.base.http.bean.ApiConfig
import com.mirarex.vpn.tls.TlsPlusManager
import util.ExceptionUtils
import vpn.connection.ConnectManager
import json.JsonParser
import prefs.Prefs
import app.config.RemoteConfig
import util.AppContext
import utils.TimeUtils

/**
 * 更新进行的api_config更新
 *
 */
class ApiConfigUpdater(val isRemoteConfig: Boolean) : () -> Unit {
    override fun invoke() {
        val cc = if (isRemoteConfig) "rt" else ""
        try {
            ConnectManager.getInstance()
            var cacheJson = Prefs.getString("llll11llll11_2460")
            if (TextUtils.isEmpty(cacheJson)) {
                cacheJson = RemoteConfig.defaultConfig()
            }
            val deCacheJson = TlsPlusManager.decrypt(AppContext.getContext(), cacheJson)
            val cacheBean = JsonParser.fromJson(ApiConfig::class.java, deCacheJson)!!

            ConnectManager.getInstance()
            val rcJson = RemoteConfig.defaultConfig()
            val deRcJson = TlsPlusManager.decrypt(AppContext.getContext(), rcJson)
            val rcBean = JsonParser.fromJson(ApiConfig::class.java, deRcJson)!!
            // Only a strictly newer updateTime triggers a write; equal values leave the cache as
            // it is.
            val need = rcBean.updateTime > cacheBean.updateTime
            ReportUtils.writeLog("update api cache $cc ms = " + cacheBean.updateTime + ", cid = " + TimeUtils.convertMs(1000, cacheBean.updateTime) + ", rc ms = " + rcBean.updateTime + ", rid = " + TimeUtils.convertMs(1000, rcBean.updateTime) + ", need = " + need)
            if (need) {
                // update cache
                val updateJson = RemoteConfig.defaultConfig()
                ConnectManager.getInstance()
                // The encrypted form is stored, matching what is decrypted on the next run.
                Prefs.putString("llll11llll11_2460", updateJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ReportUtils.writeLog("update api config from rc $cc exp = " + ExceptionUtils.getStackTraceString(e))
        }
    }
}
