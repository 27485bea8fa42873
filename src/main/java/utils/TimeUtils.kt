package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Time spans in whole units and date formatting. */
object TimeUtils {

    @JvmField
    val pattern: String = "yyyy-MM-dd HH:mm:ss"

    /** Whole [unitMs] units from [startMs] to now; negative when [startMs] lies ahead. */
    @JvmStatic
    fun elapsed(unitMs: Long, startMs: Long): Long = (System.currentTimeMillis() - startMs) / unitMs

    /** Whole [unitMs] units from [startMs] to [endMs]. */
    @JvmStatic
    fun diff(startMs: Long, endMs: Long, unitMs: Long): Long = (endMs - startMs) / unitMs

    @JvmStatic
    fun format(timeMs: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date(timeMs))

    // The same spans under the other names callers use.
    @JvmStatic
    fun elapsedSeconds(unitMs: Long, startMs: Long): Long = elapsed(unitMs, startMs)

    @JvmStatic
    fun convertMs(unitMs: Long, startMs: Long): Long = elapsed(unitMs, startMs)

    @JvmStatic
    fun elapsedSince(unitMs: Long, startMs: Long): Long = elapsed(unitMs, startMs)

    @JvmStatic
    fun diffTime(unitMs: Long, startMs: Long): Long = elapsed(unitMs, startMs)

    @JvmStatic
    fun difference(startMs: Long, endMs: Long, unitMs: Long): Long = diff(startMs, endMs, unitMs)

    @JvmStatic
    fun elapsedUnits(startMs: Long, endMs: Long, unitMs: Long): Long = diff(startMs, endMs, unitMs)
}
