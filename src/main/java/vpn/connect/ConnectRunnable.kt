package vpn.connect

import app.report.ReportUtils
import io.nekohasekai.sfa.bg.BoxService

/**
 * Scheduled steps of VpnConnectManager. kind 1: the 24 s connect countdown ran out; any other
 * kind: connect the next queued node.
 */
class ConnectRunnable(val owner: VpnConnectManager, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                // The attempt took too long: it is reported as failed, both engines are told to
                // stop, and DISABLED lets checkConnection move on to the next queued node.
                ReportUtils.writeLog("cam-connect countdown timeout, protocol = ${owner.currentProtocol}")
                owner.connectTimedOut = true
                owner.reportConnectResult(-1, "connect timeout", false)
                BoxService.stop()
                owner.sendStopBroadcast()
                owner.setConnectState(ConnectState.DISABLED)
            }
            else -> owner.connectNext()
        }
    }
}
