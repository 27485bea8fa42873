package device

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import java.io.File
import util.AppContext

/**
 * Device-state checks sent with API requests (ap/ep/rp/vp/sp) and the test-environment checks
 * that keep remote config from being fetched on test devices. Each check answers 1 (or true) when
 * the state holds, 0 otherwise.
 */
object ContextUtils {

    /** 1 when the device is a Firebase Test Lab device ("firebase.test.lab" system setting). */
    @JvmStatic
    fun mainPackageTestState(): Int {
        return try {
            val v = Settings.System.getString(AppContext.get().contentResolver, "firebase.test.lab")
            if ("true" == v) 1 else 0
        } catch (e: Exception) {
            0
        }
    }

    /** 1 when the app runs under a test harness or the UI exerciser monkey. */
    @JvmStatic
    fun otherPackageTestState(context: Context): Int {
        return if (ActivityManager.isRunningInTestHarness() || ActivityManager.isUserAMonkey()) 1 else 0
    }

    /** ap: 1 when USB debugging (adb) is switched on. */
    @JvmStatic
    fun getAp(context: Context): Int =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0).let { if (it != 0) 1 else 0 }

    /** ep: 1 when the device looks like an emulator. */
    @JvmStatic
    fun getEp(context: Context): Int {
        val fp = Build.FINGERPRINT ?: ""
        val emulator = fp.startsWith("generic") || fp.contains("emulator") ||
            (Build.MODEL ?: "").contains("Emulator") || (Build.MODEL ?: "").contains("Android SDK built for") ||
            (Build.HARDWARE ?: "").contains("goldfish") || (Build.HARDWARE ?: "").contains("ranchu") ||
            (Build.PRODUCT ?: "").contains("sdk")
        return if (emulator) 1 else 0
    }

    /** rp: 1 when an su binary is present (rooted device). */
    @JvmStatic
    fun getRp(): Int {
        val paths = arrayOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/vendor/bin/su")
        return if (paths.any { File(it).exists() }) 1 else 0
    }

    /** sp: 1 when a system HTTP proxy is set. */
    @JvmStatic
    fun getSp(): Int {
        val host = System.getProperty("http.proxyHost")
        return if (!host.isNullOrEmpty()) 1 else 0
    }

    /** vp: true when the active network goes through a VPN. */
    @JvmStatic
    fun isVp(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
            false
        }
    }

    // The same checks under the other names callers use.
    @JvmStatic
    fun apValue(context: Context): Int = getAp(context)

    @JvmStatic
    fun epValue(context: Context): Int = getEp(context)

    @JvmStatic
    fun rpValue(): Int = getRp()

    @JvmStatic
    fun spValue(): Int = getSp()

    @JvmStatic
    fun vpEnabled(context: Context): Boolean = isVp(context)

    @JvmStatic
    fun getVpnState(context: Context): Boolean = isVp(context)

    @JvmStatic
    fun getMode(): Int = mainPackageTestState()

    @JvmStatic
    fun getContextMode(context: Context): Int = otherPackageTestState(context)
}
