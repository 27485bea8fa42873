package text

/** Text checks. */
object StringUtils {

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()
}
