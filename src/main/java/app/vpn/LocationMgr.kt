package app.vpn

import app.report.ReportUtils
import com.mirarex.vpn.allconnect.bean.InitResponse
import com.mirarex.vpn.allconnect.event.AppEvent
import org.greenrobot.eventbus.EventBus

/**
 * Finishes a round of location delay probes: the delays were written into the locations of the
 * init config (the lists ConnectManager shows), so the screens are told to reload.
 */
class LocationMgr private constructor() {

    fun checkLocationDelay(response: InitResponse) {
        val free = response.location?.free?.size ?: 0
        val vip = response.location?.vip?.size ?: 0
        ReportUtils.writeLog("mgr location delay checked, free = $free, vip = $vip")
        EventBus.getDefault().post(AppEvent(AppEvent.EVENT_PING))
    }

    companion object {
        private val instance = LocationMgr()

        @JvmStatic
        fun getInstance(): LocationMgr = instance
    }
}
