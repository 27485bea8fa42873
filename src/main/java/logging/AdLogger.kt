package logging

import android.util.Log
import app.report.ReportUtils
import json.JsonParser
import support.report.ReportSender

/** Ad and connection log lines (logcat + report log) and the connection-result report upload. */
object AdLogger {

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag ?: "AD", msg ?: "")
        ReportUtils.writeLog("$tag $msg")
    }

    /** Sends a connection result (a ConnParam) to the report APIs, like the disconnect report. */
    @JvmStatic
    fun reportConnect(param: Any) {
        ReportSender(JsonParser.toJson(param), "connect").sendNextReport()
    }

    @JvmStatic
    fun logEvent(tag: String?, msg: String?) = log(tag, msg)
}
