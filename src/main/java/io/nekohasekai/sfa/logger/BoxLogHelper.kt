package io.nekohasekai.sfa.logger

import java.io.File
import util.AppContext

/**
 * The engine's own log file: a config's "box.log" output is pointed at box.log in the app's cache
 * directory, and the file of the previous run is removed before a new connect.
 */
object BoxLogHelper {
    private const val FILE_NAME = "box.log"

    @JvmStatic
    fun getBoxLogCachePath(): String = File(AppContext.get().cacheDir, FILE_NAME).path

    @JvmStatic
    fun clearLastBoxLog() {
        val file = File(getBoxLogCachePath())
        if (file.exists() && !file.delete()) {
            BoxLogger.d("clear box log failed, path = ${file.path}")
        }
    }
}
