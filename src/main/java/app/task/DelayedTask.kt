package app.task

import app.ads.cache.AdCacheManager

/**
 * Runnable posted with a delay from app start-up code; [kind] picks the action.
 * 27: close ad screens left open when the app comes back to the foreground.
 * The bodies of kinds 24 (VpnConnectManager start-up), 25 (MainActivity start-up) and 28 (app
 * start before the privacy terms were accepted) are not in the decompiled code; they run nothing.
 */
class DelayedTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            27 -> AdCacheManager.finishBlockedActivities()
            else -> {}
        }
    }
}
