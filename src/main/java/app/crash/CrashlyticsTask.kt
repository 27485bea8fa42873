package app.crash

/**
 * Runs a task posted for owner; kind 4 is VpnConnectManager's state update.
 */
class CrashlyticsTask(val kind: Int, val owner: Any?, val task: Runnable) : Runnable {

    override fun run() {
        task.run()
    }
}
