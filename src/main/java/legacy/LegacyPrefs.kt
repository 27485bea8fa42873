package legacy

import android.content.SharedPreferences
import storage.KeyValueStore

/**
 * The app's older key-value store as glide/e.kt names it: the same default SharedPreferences as
 * storage.KeyValueStore, still read for a login token saved by earlier versions and cleared on
 * logout.
 */
class LegacyPrefs private constructor() {
    val preferences: SharedPreferences
        get() = KeyValueStore.getInstance().prefs

    companion object {
        private val instance = LegacyPrefs()

        @JvmStatic
        fun getInstance(): LegacyPrefs = instance
    }
}
