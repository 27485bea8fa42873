package prefs

import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import util.AppContext

/**
 * The app's key-value settings. Every value lives in the MMKV instance whose id is
 * TlsPlusManager.getDataKey(context), the same instance the code reads through MMKV directly.
 */
object Prefs {

    private fun store(): MMKV = MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.get()))

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = store().decodeBool(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = store().decodeInt(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = store().decodeLong(key, defaultValue)

    /** A missing key gives [defaultValue] ("" unless given). */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = store().decodeString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        store().encode(key, value)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        store().encode(key, value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        store().encode(key, value)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        store().encode(key, value)
    }

    @JvmStatic
    fun remove(key: String) {
        store().removeValueForKey(key)
    }

    // The same reads and writes under the other names callers use.
    @JvmStatic
    @JvmOverloads
    fun decodeString(key: String, defaultValue: String = ""): String = getString(key, defaultValue)

    @JvmStatic
    fun encodeString(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun readString(key: String): String = getString(key)

    @JvmStatic
    fun getBooleanWithDefault(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    @JvmStatic
    fun getIntWithDefault(key: String, defaultValue: Int): Int = getInt(key, defaultValue)

    /** The editor of this store (storage.PreferenceEditor): Prefs itself. */
    @JvmStatic
    val editor: Prefs
        get() = this
}
