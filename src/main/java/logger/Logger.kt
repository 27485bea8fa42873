package logger

import android.os.Bundle
import android.util.Log
import app.http.HttpClientProvider
import app.report.ReportUtils
import okhttp3.Call
import okhttp3.Request

/** Debug log lines (logcat + the report log), analytics events and plain GET calls. */
object Logger {

    private const val TAG = "vpn"

    /** Writes [msg] to logcat and to the report log file. */
    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
        ReportUtils.writeLog(msg)
    }

    @JvmStatic
    fun debug(msg: String) {
        log(msg)
    }

    @JvmStatic
    fun logEvent(event: String) {
        com.bumptech.glide.e.I(event)
    }

    /** Logs [event] with a "value" parameter. */
    @JvmStatic
    fun logEventValue(event: String, value: String) {
        val bundle = Bundle()
        bundle.putString("value", value)
        com.bumptech.glide.e.H(bundle, event)
    }

    /** A GET call to [url] on the shared client, not yet started. */
    @JvmStatic
    fun request(url: String): Call = HttpClientProvider.getClient().newCall(Request.Builder().url(url).build())
}
