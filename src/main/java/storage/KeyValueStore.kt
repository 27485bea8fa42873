package storage

import android.content.Context
import android.content.SharedPreferences
import util.AppContext

/**
 * The legacy key-value store of older app versions: the app's default SharedPreferences file.
 * Values are copied from here into Prefs at start.
 */
class KeyValueStore private constructor(context: Context) {

    @JvmField
    val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The same store under the name glide/e.kt reads (legacy.LegacyPrefs). */
    val preferences: SharedPreferences
        get() = prefs

    companion object {
        @Volatile
        private var instance: KeyValueStore? = null

        @JvmStatic
        fun getInstance(): KeyValueStore =
            instance ?: synchronized(KeyValueStore::class.java) {
                instance ?: KeyValueStore(AppContext.get()).also { instance = it }
            }
    }
}
