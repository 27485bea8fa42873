package app.remoteconfig

import app.report.ReportUtils
import com.mirarex.vpn.allconnect.event.AppEvent
import org.greenrobot.eventbus.EventBus
import vpn.connect.ConnectState
import vpn.connect.EventSubscriber
import vpn.connect.VpnConnectManager
import vpn.connection.ConnectManager

/**
 * Applies VpnConnectManager.pendingState on the main looper (kind 8): the state is stored on both
 * managers, the registered screens and the EventBus subscribers are told, and checkConnection
 * decides whether the attempt continues, retries or failed.
 */
class StateUpdateTask(val owner: VpnConnectManager, val kind: Int) : Runnable {

    override fun run() {
        val state = owner.pendingState ?: return
        ReportUtils.writeLog("cam-apply conn state = $state")
        owner.connectionStatus = state
        val manager = ConnectManager.getInstance()
        manager.setState(state)
        manager.connecting = state == ConnectState.CONNECTING || state == ConnectState.SELECTING ||
            state == ConnectState.LOADING || state == ConnectState.TESTING
        manager.disconnecting = state == ConnectState.DISCONNECTING
        // Screens add themselves to nodeHistory while they live (EventAwareActivity,
        // BaseStateActivity).
        for (subscriber in ArrayList<Any?>(owner.nodeHistory)) {
            if (subscriber is EventSubscriber) {
                subscriber.onEvent2()
            }
        }
        EventBus.getDefault().post(AppEvent(AppEvent.EVENT_CONN_STATE))
        owner.checkConnection()
    }
}
