package vpn.connect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.report.ReportUtils
import io.nekohasekai.sfa.bg.BoxService
import vpn.connection.ConnectManager

/**
 * Receivers of VpnConnectManager.
 * kind 1: state of the proxy service, action "action_update_uproxy_state", extras key_state
 * ("connecting", "connected", "failed", "disconnected"), key_error_code, key_error_msg.
 * kind 2: state of the sing-box service, action "box_update_state", extras status (0 stopped,
 * 1 connecting, 2 testing, 3 connected, 4 test timeout, 5 disconnecting) and msg.
 * kind 0: "com.vpn.reset.state" resets the state to DISABLED.
 * A state that belongs to no running attempt and no live connection (for example the late answer
 * of an engine stopped after a timeout) changes nothing.
 */
class StateReceiver(val owner: VpnConnectManager, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return
        when (kind) {
            1 -> onProxyState(intent)
            2 -> onBoxState(intent)
            else -> {
                ReportUtils.writeLog("cam-reset state")
                owner.setConnectState(ConnectState.DISABLED)
            }
        }
    }

    private fun onProxyState(intent: Intent) {
        val state = intent.getStringExtra("key_state")
        val code = intent.getIntExtra("key_error_code", 0)
        val msg = intent.getStringExtra("key_error_msg") ?: ""
        ReportUtils.writeLog("cam-uproxy state = $state code = $code msg = $msg connecting = ${owner.proxyConnecting} ready = ${owner.proxyReady}")
        when (state) {
            "connected" -> if (owner.proxyConnecting) {
                owner.proxyConnecting = false
                owner.proxyReady = true
                onConnected()
                owner.reportConnectResultFallback(0, "", true)
            } else if (owner.proxyReady) {
                owner.setConnectState(ConnectState.CONNECTED)
            }

            "connecting" -> if (owner.proxyConnecting) {
                owner.setConnectState(ConnectState.CONNECTING)
            }

            "failed", "disconnected" -> if (owner.proxyConnecting) {
                owner.reportConnectResultFallback(code, msg, false)
                owner.setConnectState(ConnectState.DISABLED)
            } else if (owner.proxyReady) {
                owner.proxyReady = false
                onDisconnected()
            }
        }
    }

    private fun onBoxState(intent: Intent) {
        val status = intent.getIntExtra("status", 0)
        val msg = intent.getStringExtra("msg") ?: ""
        ReportUtils.writeLog("cam-box state = $status msg = $msg connecting = ${owner.boxConnecting} ready = ${owner.boxReady}")
        when (status) {
            1 -> if (owner.boxConnecting) owner.setConnectState(ConnectState.CONNECTING)
            2 -> if (owner.boxConnecting) owner.setConnectState(ConnectState.TESTING)
            3 -> if (owner.boxConnecting) {
                owner.boxConnecting = false
                owner.boxReady = true
                onConnected()
                owner.reportConnectResult(0, "", true)
            } else if (owner.boxReady) {
                owner.setConnectState(ConnectState.CONNECTED)
            }

            // The tunnel is up but nothing answers through it: the attempt fails at once and the
            // box is stopped; its later stop states belong to no attempt any more.
            4 -> if (owner.boxConnecting) {
                owner.reportConnectResult(status, msg, false)
                owner.setConnectState(ConnectState.DISABLED)
                BoxService.stop()
            }

            5 -> if (owner.boxReady) owner.setConnectState(ConnectState.DISCONNECTING)
            else -> if (owner.boxConnecting) {
                owner.reportConnectResult(status, msg, false)
                owner.setConnectState(ConnectState.DISABLED)
            } else if (owner.boxReady) {
                owner.boxReady = false
                onDisconnected()
            }
        }
    }

    private fun onConnected() {
        owner.canReportDisconnect = true
        val manager = ConnectManager.getInstance()
        manager.nodeTimeMs = 0L
        manager.setConnectStartMs(System.currentTimeMillis())
        owner.setConnectState(ConnectState.CONNECTED)
    }

    private fun onDisconnected() {
        ConnectManager.getInstance().nodeTimeMs = System.currentTimeMillis()
        owner.reportDisconnect()
        owner.setConnectState(ConnectState.DISABLED)
    }
}
