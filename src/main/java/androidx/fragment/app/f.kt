package androidx.fragment.app

/**
 * App helper R8 left under this library package: a new empty mutable map.
 */
object f {
    @JvmStatic
    fun <K, V> q(): MutableMap<K, V> = HashMap()
}
