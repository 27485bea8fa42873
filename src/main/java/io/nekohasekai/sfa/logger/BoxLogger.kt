package io.nekohasekai.sfa.logger

import android.util.Log
import app.report.ReportUtils

/** Log of the box service: logcat plus the app's report log. */
object BoxLogger {
    private const val TAG = "BoxService"

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
        ReportUtils.writeLog("box $message")
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
        ReportUtils.writeLog("box $message")
    }
}
