package ping

import app.report.ReportUtils
import app.vpn.loadLocationList
import com.mirarex.vpn.allconnect.event.AppEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import vpn.connection.ConnectManager

/**
 * Measures the delay of every location of the init config. The server lists hear a start-refresh
 * event at once and a ping event when the round is over (also when it fails), and then reload.
 * A call while a round runs does nothing.
 */
class PingManager private constructor() {
    @Volatile
    var pinging = false

    fun startPing() {
        if (pinging) {
            return
        }
        pinging = true
        EventBus.getDefault().post(AppEvent(AppEvent.EVENT_START_REFRESH))
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ConnectManager.getInstance()?.getInitResponse()
                if (response != null) {
                    // Posts the ping event itself when every probe is done.
                    loadLocationList(response)
                } else {
                    EventBus.getDefault().post(AppEvent(AppEvent.EVENT_PING))
                }
            } catch (e: Exception) {
                ReportUtils.writeLog("ping failed = $e")
                EventBus.getDefault().post(AppEvent(AppEvent.EVENT_PING))
            } finally {
                pinging = false
            }
        }
    }

    companion object {
        private val instance = PingManager()

        @JvmStatic
        fun getInstance(): PingManager = instance
    }
}
