package lists

/** New empty mutable lists. */
object ListFactory {

    @JvmStatic
    fun <T> newList(): MutableList<T> = ArrayList()
}
