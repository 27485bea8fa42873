package text

/** Text checks. */
object StringUtils {

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()

    /** Index of [other] in [s] from [startIndex]; -1 when absent ([mask]: the Kotlin defaults taken). */
    @JvmStatic
    fun indexOf(s: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        s.indexOf(other, startIndex, ignoreCase)

    /** [s] split at each of [delimiters] ([limit] 0: no limit). */
    @JvmStatic
    fun split(s: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        s.split(*delimiters, limit = limit)
}
