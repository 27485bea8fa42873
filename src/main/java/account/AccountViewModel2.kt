/*
 * Refreshes the account's premium state and device list from the account server and publishes
 * progress and results to observers. refreshPremium runs local checks first, then in
 * viewModelScope calls the login_token endpoint and hands the body to handleLoginResponse on the
 * IO dispatcher. handleLoginResponse parses the body, publishes loginResultFlow and devices, and
 * stores the update time that later checks read. doneFlow and busyLiveData go false when a request
 * starts and true when it ends, whether it succeeds or fails. Account deletion is handled by the
 * deleteAccount extension, which reports through deleteResultFlow.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountApi
import com.mirarex.vpn.account.response.AccLoginResponse
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import json.JsonParser
import prefs.Prefs
import app.report.ReportUtils
import util.AppContext
import utils.TimeUtils

class AccountViewModel2(application: Application) : AndroidViewModel(application) {
    private val _busyStateLiveData = MutableLiveData<Boolean>().apply { value = false }
    val _updateErrorFlow = MutableStateFlow(false)
    val loginResultFlow = MutableStateFlow(false)
    /**
     * _loginStateFlow, _doneStateFlow, _busyLiveData and _deleteStateFlow point at the same
     * objects as the field above each, so a value emitted through either name reaches every
     * observer of both.
     */
    val _loginStateFlow: MutableStateFlow<Boolean> = loginResultFlow
    val doneFlow = MutableStateFlow(false)
    val _doneStateFlow: MutableStateFlow<Boolean> = doneFlow
    val busyLiveData = MutableLiveData<Boolean>().apply { value = false }
    val _busyLiveData: MutableLiveData<Boolean> = busyLiveData
    val deleteResultFlow = MutableStateFlow(false)
    val _deleteStateFlow: MutableStateFlow<Boolean> = deleteResultFlow
    /**
     * Holds the deviceList of the last successful response; it is posted as null when the response
     * has no user or no list.
     */
    val devices: MutableLiveData<List<*>?> = MutableLiveData<List<*>?>()

    /** The busy state MainActivity observes: false while a premium refresh runs, true when done. */
    val busyStateLiveData: MutableLiveData<Boolean>
        get() = busyLiveData
    /**
     * With onlyStopRun true the purchase-click and ten-minute checks are bypassed and the value is
     * sent to the server as the force parameter; with false, a refresh runs only if those checks
     * allow it.
     */
    fun refreshPremium(onlyStopRun: Boolean) {
        if (!com.bumptech.glide.e.y()) return
        if (!onlyStopRun) {
            if (!com.bumptech.glide.e.v() && !Prefs.getBoolean("key_ever_click_purchase_btn", false)) return
            val ms = Prefs.getLong("key_last_click_purchase_btn_ms")
                val dx = TimeUtils.elapsedSeconds(1000, ms)
                ReportUtils.writeLog("update p ms = $ms, dx sec = $dx")
                // A purchase click within the last 30*60 = 1800 seconds skips the throttle, e.g.
                // dx = 300 fails this test and the refresh goes ahead; with no recorded click (ms
                // <= 0) or an older one, the stored last-update time decides.
                if (ms <= 0 || dx > 30 * 60) {
                    // Skip the refresh when premium was updated less than 10 minutes ago
                    val tlsKey = TlsPlusManager.getDataKey(AppContext.get())
                    val u = MMKV.j(tlsKey).c(0, "key_last_update_premium_ms")
                    if (u > 0) {
                        val dx2 = TimeUtils.elapsedSeconds(1000, u)
                        ReportUtils.writeLog("last update premium dx sec = ${abs(dx2)}")
                        // abs makes a negative dx2 count as recent too, e.g. -120 becomes 120,
                        // which is under 600, so the refresh is skipped.
                        if (abs(dx2) < 10 * 60) return
                    }
                }
        }
        viewModelScope.launch {
            try {
                // Both completion signals are reset before the request; they return to true in
                // handleLoginResponse's finally block or in the catch below.
                doneFlow.emit(false)
                busyLiveData.postValue(false)
                val fullUrl = AccountApi.buildApiUrls("/bearand/api/super/login_token")

                val commParams = AccountApi.buildCommonParams() +
                        "&token=${Prefs.getString("login_token", "")}" +
                        "&force=${onlyStopRun}"
                val result = AccountApi.fetchFromApis(fullUrl, commParams)
                ReportUtils.writeLog(result)
                // Exceptions thrown by the request land in the catch below, while
                // handleLoginResponse catches its own.
                withContext(Dispatchers.IO) {
                    handleLoginResponse(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ReportUtils.writeLog("update error = ${e.message}")
                // Only request failures set _updateErrorFlow, and nothing here resets it to false.
                _updateErrorFlow.emit(true)
                doneFlow.emit(true)
                busyLiveData.postValue(true)
            }
        }
    }

    /** Deletes the signed-in account on the server (deleteAccount); the answer goes to deleteResultFlow. */
    fun launchDeleteAccountAction() {
        viewModelScope.launch { deleteAccount() }
    }

    /**
     * loginResultFlow carries false for code 0 and true otherwise; a null parse result also takes
     * the else branch.
     */
    private suspend fun handleLoginResponse(result: String) {
        try {
            val response = JsonParser.fromJson(AccLoginResponse::class.java, result)
            if (response?.code == 0) {
                loginResultFlow.emit(false)
                com.bumptech.glide.e.S(response)
                val devices = response.user?.deviceList
                this.devices.postValue(devices)
            } else {
                com.bumptech.glide.e.j()
                loginResultFlow.emit(true)
            }

            // The time is stored even when the server returned a non-zero code, so
            // refreshPremium's ten-minute check also spaces out retries after a rejection; a parse
            // exception skips this write.
            val nowMs = System.currentTimeMillis()
            MMKV.j(TlsPlusManager.getDataKey(AppContext.get())).f(nowMs, "key_last_update_premium_ms")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // finally runs on every path, so observers always see done and not busy once a request
            // reaches this method.
            doneFlow.emit(true)
            _busyLiveData.postValue(true)
        }
    }
}
