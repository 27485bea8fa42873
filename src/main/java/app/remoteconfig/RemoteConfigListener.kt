/*
 * Reacts to config-update callbacks in one of two modes chosen by type. With type 0, updates are
 * ignored, and errors mark the target ConfigTarget as activated before notifying it. With any
 * other type, updates start both fetch tasks and chain activation after both finish, while errors
 * are only logged by name.
 */
package app.remoteconfig

import activation.ActivationCompleteListener
import app.report.ReportUtils
import com.google.android.gms.tasks.Tasks
import config.ConfigActivator
import config.ConfigError
import config.ConfigUpdate
import config.ConfigUpdateListener

class RemoteConfigListener(
    val target: Any,
    val type: Int
) : ConfigUpdateListener {

    override fun onUpdate(update: ConfigUpdate) {
        if (type == 0) {
            return
        }

        // If target is not a ConfigActivator, this cast throws before the try block.
        val activator = target as ConfigActivator
        ReportUtils.writeLog("remote config activate keys: ${update.updatedKeys}")

        try {
            val primaryFetch = activator.primaryFetcher.fetchTask()
            val secondaryFetch = activator.secondaryFetcher.fetchTask()

            // whenAllComplete waits for both tasks whether they succeed or fail, so the
            // continuation runs only after both have finished.
            checkNotNull(
                Tasks.whenAllComplete(primaryFetch, secondaryFetch)
                    .continueWithTask(activator.executor, TaskContinuation(activator, primaryFetch, secondaryFetch, 16))
                    .addOnCompleteListener(ActivationCompleteListener(activator))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(error: ConfigError) {
        if (type == 0) {
            val config = target as ConfigTarget
            // The flag is set under the target's lock, before notifyFailed runs.
            synchronized(config) {
                config.activated = true
            }
            config.notifyFailed(error)
            return
        }

        val code = when (error.code) {
            1 -> "UNKNOWN"
            2 -> "CONFIG_UPDATE_STREAM_ERROR"
            3 -> "CONFIG_UPDATE_MESSAGE_INVALID"
            4 -> "CONFIG_UPDATE_NOT_FETCHED"
            5 -> "CONFIG_UPDATE_UNAVAILABLE"
            else -> "null"
        }
        ReportUtils.writeLog("remote config activate error with code: $code")
    }

    private fun handleUpdate(update: ConfigUpdate) {}
}
