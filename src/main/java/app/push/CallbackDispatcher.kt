/*
 * Serves as one callback object for many unrelated listener interfaces, with the integer kind
 * picking the branch where one interface method has several meanings and the untyped target
 * holding whatever that branch acts on. Each branch casts target to the type it expects, so a
 * dispatcher must be built with the constructor that stores the matching target for its kind. One
 * group of methods reads notification parameters from a copied Bundle, another manages an
 * animation network cache directory and its files, and another reads a cached settings JSON file.
 * The rest forward ad, task, Rx and retry events to screens, dialogs, latches or locks.
 */
package app.push

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.i0_2
import com.mirarex.vpn.iap.activity.BillingClientActivity
import com.norvitix.vpn.free.proxy.main.ConnReportActivity
import com.norvitix.vpn.free.proxy.main.SplashActivity
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import ads.LoadCallback
import ads.ShowCallback
import ads.AdController
import ads.YandexAppOpenAd
import ads.BigoInterstitialAd
import ads.InterstitialAdHolder
import vpn.connect.VpnConnectManager
import app.dialog.CountdownDialog
import app.dialog.DismissRunnable
import app.main2.ConnAdListener
import app.main2.ConnectFragment
import app.report.ReportUtils
import model.AppInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import base.ConnectCallback
import holder.ContextHolder
import listeners.RetryCallback
import timing.DelayWindow
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.MissingFormatArgumentException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] holds the object it acts on.
 */
class CallbackDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) : OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, Observer<Any>,
    ConnectCallback, ck.n_2<Any?>, j4.a_2<Any?>, AdLoadListener<sg.bigo.ads.api.InterstitialAd>,
    InterstitialAdLoadListener, AppOpenAdLoadListener, RetryCallback, fj.k_2,
    e0.h_2, mk.b, LoadCallback, ShowCallback {

    /**
     * The Context is wrapped in a new ContextHolder rather than stored directly, and the kind is
     * fixed at 16.
     */
    constructor(context: Context) : this(ContextHolder().also { it.context = context }, 16)

    /**
     * The Bundle is copied, so later changes to the caller's Bundle do not reach the parameter
     * getters below.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 6)

    /**
     * Targets the settings JSON file inside the directory held by fileStore.e_3, which
     * readCachedSettings later opens.
     */
    constructor(fileStore: c6.c) : this(File(fileStore.e_3 as File, "com.crashlytics.settings.json"), 11)

    /**
     * Picks a fresh target from the kind alone: for example kind 21 gets the 8-byte buffer the
     * digest method needs, and any unlisted kind gets a one-count latch that the task listeners
     * release.
     */
    constructor(kind: Int) : this(
        when (kind) {
            // Kind 2 starts with no target, so any method that casts target would fail until
            // target is assigned.
            2 -> null
            4 -> HashMap<Any?, Any?>(3)
            17 -> DelayWindow(500L)
            20 -> HashSet<Any?>()
            21 -> ByteBuffer.allocate(8)
            else -> CountDownLatch(1)
        }, kind
    )

    /**
     * The stream is passed through hl.l_2 before being stored, and the kind is fixed at 15.
     */
    constructor(stream: InputStream) : this(hl.l_2(stream, ok.a_2.a), 15)

    companion object {

        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Drops only a leading "gcm.n." for log messages, so "gcm.n.title" becomes "title" and
            // a key without that prefix is returned unchanged.
            return if (key.startsWith("gcm.n.")) key.substring("gcm.n.".length) else key
        }

        @JvmStatic
        fun cacheFileName(
            cacheKey: String,
            cacheType: p.c,
            isTemp: Boolean
        ): String {
            return "lottie_cache_" + cacheKey.replace("\\W+".toRegex(), "") + (if (isTemp) ".temp".plus(
                cacheType.b
            ) else cacheType.b)
        }

        @JvmStatic
        fun hasEmbeddedFlag(data: Bundle?): Boolean {
            // Accepts "1" under the short "gcm.n.e" key or the long "gcm.notification.e" key. A
            // null Bundle throws, because the bang-bang assertion runs first.
            return "1" == data!!.getString("gcm.n.e") || "1" == data.getString(
                "gcm.n.e".replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            )
        }
    }

    override fun D(f1: mj.f): fj.l_2? {
        // Returns gj.c(this, 2) only when f1.b() equals "b", and null for any other value.
        return if ("b" == f1.b()) {
            gj.c(this, 2)
        } else {
            null
        }
    }

    override fun onClose() {
        // Kind 12 ignores the close event. Every other kind expects target to be a
        // ConnectFragment.
        when (kind) {
            12 -> {
            }

            else -> {
                (target as ConnectFragment).showStartAdOrReport()
            }
        }
    }

    override fun m(f1: mj.f?, f2: rj.f?) {
    }

    fun stripNonGoogleExtras(): Bundle {
        val original = target as Bundle
        // Removes from a copy while looping over the original's keys, so the key set being
        // iterated is never changed. Only keys starting with "google.c.a." and the "from" key
        // survive.
        val stripped = Bundle(original)
        for (key in original.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                stripped.remove(key)
            }
        }
        return stripped
    }

    override fun n(f1: mj.f?, b1: mj.b?, f2: mj.f?) {
    }

    fun getNetworkCacheDir(): File {
        // Expects target to be another dispatcher whose own target is a Context.
        val dispatcher = target as CallbackDispatcher
        val lottieDir = File(
            (dispatcher.target as Context).cacheDir,
            "lottie_network_cache"
        )
        // A plain file with the directory's name would block mkdirs, so it is deleted first.
        if (lottieDir.isFile) {
            lottieDir.delete()
        }
        if (!lottieDir.exists()) {
            lottieDir.mkdirs()
        }
        return lottieDir
    }

    fun readCachedSettings(): JSONObject? {
        var cedPrint = true
        // Level 3 is Log.DEBUG, so the debug line below prints only when that tag allows debug
        // output.
        if (!Log.isLoggable("FirebaseCrashlytics", 3)) {
            cedPrint = false
        }
        var settings: JSONObject? = null
        if (cedPrint) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fis: FileInputStream? = null
        try {
            val settingsFile: File = target as File
            // A missing file is logged at verbose level and leaves the result null.
            if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile)
                settings = JSONObject(w5.f.i(fis))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (e: Exception) {
            // Any read or parse failure is logged and also yields null, so callers cannot tell a
            // corrupt file from a missing one.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs even when fis is still null, because the file did not exist or opening it
            // failed.
            w5.f.b(fis, "Error while closing settings cache file.")
        }

        return settings
    }

    @Throws(IOException::class)
    fun writeCacheFile(cacheKey: String?, inputStream: InputStream, cacheType: p.c): File {
        // The data is always written under the temporary ".temp" name, and cacheKey must be
        // non-null.
        val fileName = cacheFileName(cacheKey!!, cacheType, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output = FileOutputStream(file)
            try {
                // Copies in 1024-byte chunks until read returns -1. The nested finally blocks
                // close the output and the input stream even when a write throws.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    override fun l() {
    }

    override fun onConfirm() {
    }

    /**
     * lock and unlock both require target to be a ReentrantLock.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun a(o: Any?): Iterable<Any?> {
        val impl = o as oi.e
        val resolver = target as ni.m_2
        val supertypes = impl.N().i()
        val resolved = ArrayList<Any?>()
        // Keeps an element only when t0().h()?.a() is an oi.e and resolver.f returns non-null for
        // it, so elements without a declaration add nothing.
        for (type in supertypes as Iterable<dk.y_2>) {
            val declaration = type.t0().h()
            val original = declaration?.a()
            val classDescriptor = original as? oi.e
            var kotlinType: bj.k_2? = null
            if (classDescriptor != null) {
                kotlinType = resolver.f(classDescriptor)
            }
            if (kotlinType != null) resolved.add(kotlinType)
        }
        return resolved
    }

    fun toJsonString(o: Any?): String {
        val writer = StringWriter()
        try {
            val obj = target as l6.d_2
            // Builds the writer from the four fields of the l6.d_2 held in target. If an
            // IOException occurs, whatever was already written is returned.
            val json = l6.e(
                writer,
                obj.a,
                obj.b,
                obj.c,
                obj.d
            )
            json.h(o)
            json.j()
            json.b.flush()
        } catch (ignored: IOException) {
        }
        return writer.toString()
    }

    private fun resetState() {}

    private fun clearPending() {}

    private fun releasePending() {}

    private fun resetPending() {}

    private fun clearState() {}

    override fun b(bs: ByteArray, o: Any?, digest: MessageDigest) {
        val value = o as Long
        digest.update(bs)
        val buffer = target as ByteBuffer
        // The buffer comes from the kind-21 constructor and is reused across calls, so the lock
        // keeps concurrent callers from mixing their bytes.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(value).array())
        }
    }

    fun getParam(key: String): String? {
        var fullKey = key
        val extras = target as Bundle
        // Falls back to the long form only for missing "gcm.n." keys. A missing "gcm.n.title" is
        // looked up as "gcm.notification.title", and if neither key exists getString returns null.
        if (!extras.containsKey(fullKey) && fullKey.startsWith("gcm.n.")) {
            val oldKey =
                if (!fullKey.startsWith("gcm.n.")) fullKey else fullKey.replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            if (extras.containsKey(oldKey)) {
                fullKey = oldKey
            }
        }
        return extras.getString(fullKey)
    }

    fun getLocalizedString(
        resources: Resources,
        packageName: String,
        key: String?
    ): String? {
        val value = getParam(key!!)
        // A literal value wins. Only an empty or absent value leads to the "_loc_key" resource
        // lookup.
        if (!TextUtils.isEmpty(value)) return value

        val locKey = getParam(key + "_loc_key")
        if (!TextUtils.isEmpty(locKey)) {
            // getIdentifier returns 0 when no string resource has that name, which is logged and
            // turns into null.
            val resId = resources.getIdentifier(locKey, "string", packageName)
            if (resId == 0) {
                Log.w(
                    "NotificationParams", stripGcmPrefix(
                        key + "_loc_key"
                    ) + " resource not found: " + key + " Default value will be used."
                )
                return null
            }
            val argsJson = getJsonArrayParam(key + "_loc_args")
            var args: Array<String>? = null
            if (argsJson != null) {
                // Each JSON element becomes a format argument through optString, so a JSON array
                // of ["Ann", 3] becomes the arguments "Ann" and "3".
                args = Array(argsJson.length()) { i -> argsJson.optString(i) }
            }
            return if (args == null) {
                resources.getString(resId)
            } else {
                try {
                    // A format string that needs more arguments than were supplied throws
                    // MissingFormatArgumentException, which is caught below and turns into null.
                    resources.getString(resId, *args)
                } catch (e: MissingFormatArgumentException) {
                    Log.w(
                        "NotificationParams",
                        "Missing format argument for " + stripGcmPrefix(key) + ": " +
                                args.contentToString() + " Default value will be used.", e
                    )
                    null
                }
            }
        }
        return null
    }

    fun getBooleanParam(param: String?): Boolean {
        val param = getParam(param!!)
        // True for "1" or any casing of "true". A null or absent value gives false.
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    fun getIntParam(key: String?): Int? {
        val retval = getParam(key!!)
        // "12" gives 12. A non-numeric value such as "abc" is logged and gives null, and so does
        // an empty or absent value.
        if (!TextUtils.isEmpty(retval)) {
            try {
                return retval!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + retval + ") into an int"
                )
            }
        }
        return null
    }

    fun getJsonArrayParam(key: String): JSONArray? {
        val retval = getParam(key)
        if (!TextUtils.isEmpty(retval)) {
            try {
                // Malformed JSON is logged and returns null, which makes getLocalizedString use
                // the plain resource string.
                return JSONArray(retval)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + retval + ", falling back to default"
                )
            }
        }
        return null
    }

    override fun retry() {
        when (kind) {
            // Only kind 12 reacts: it posts i0_2(this, 24) on the activity's handler after 300 ms.
            // Other kinds ignore the retry.
            12 -> {
                val activity = target as BillingClientActivity
                activity.handler.postDelayed(
                    i0_2(this, 24),
                    300L
                )
            }
        }
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onAdFailed(code: Int) {
        (target as ConnReportActivity).finish()
    }

    override fun onError(error: AdError) {
        val errorCode = error.code
        val errorDescription = error.message
        // A load error with its code and message is passed on to the holder for reporting.
        val yandexAdManager: BigoInterstitialAd = target as BigoInterstitialAd
        yandexAdManager.reportError(errorCode, errorDescription)
    }

    override fun onError(it: Throwable) {
    }

    override fun onFailure(it: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        (target as InterstitialAdHolder).let {
            // The ad is stored before notifyLoaded runs, so listeners woken by the notification
            // can already read it. The other two onAdLoaded overloads follow the same order.
            it.interstitialAd = interstitialAd
            it.notifyLoaded()
        }
    }

    override fun onAdLoaded(ad: sg.bigo.ads.api.InterstitialAd) {
        (target as BigoInterstitialAd).let {
            it.interstitialAd = ad
            it.notifyLoaded()
        }
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        (target as YandexAppOpenAd).let {
            it.appOpenAd = appOpenAd
            it.notifyLoaded()
        }
    }

    /**
     * Kind 24 dismisses after 2000 ms on success (mode 1) or 300 ms otherwise (mode 2). Kind 27
     * stops the tunnel and shows the disconnect report or rate mask. Every other kind expects a
     * SplashActivity and waits 1200 ms after a cached success, 600 ms otherwise.
     */
    override fun onCacheLoaded(result: AdController?, success: Boolean) {
        when (kind) {
            24 -> {
                val handler: Handler = (target as CountdownDialog).handler
                if (success) {
                    handler.postDelayed(DismissRunnable(this, 1), 2000L)
                } else {
                    handler.postDelayed(DismissRunnable(this, 2), 300L)
                }
            }

            27 -> {
                // The tunnel is stopped first, and then the report or rate screen is shown.
                VpnConnectManager.stopBox()
                (target as ConnAdListener).fragment.showDisconnectReportOrRate()
            }

            else -> {
                // Only DEFAULT_ARG is evaluated here. The unused lambda parameter is immediately
                // shadowed by the activity.
                SplashActivity.DEFAULT_ARG.let {
                    (target as SplashActivity).let {
                        it.hideViews()
                        ReportUtils.writeLog("sp ac load start return success from cache = $success")
                        it.checkNotificationPermission(if (success) 1200L else 600L)
                    }
                }
            }
        }
    }

    override fun onLoadFailed(error: Int) {
        when (kind) {
            24 -> {
                (target as CountdownDialog).handler.postDelayed(DismissRunnable(this, 0), 600L)
            }

            27 -> {
                VpnConnectManager.stopBox()
                (target as ConnAdListener).fragment.showDisconnectReportOrRate()
            }

            else -> {
                SplashActivity.DEFAULT_ARG.let {
                    (target as SplashActivity).let {
                        it.hideViews()
                        ReportUtils.writeLog("sp ac load start return failed")
                        // A failed load always waits 600 ms, the same delay as an uncached
                        // success.
                        it.checkNotificationPermission(600L)
                    }
                }
            }
        }
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        when (kind) {
            // Kind 9 reports to the interstitial holder. Every other kind reports to the app-open
            // ad wrapper, so the kind must match the listener that was registered.
            9 -> {
                val errorCode = error.code
                val errorDescription = error.description
                val interstitialHolder: InterstitialAdHolder = target as InterstitialAdHolder
                interstitialHolder.reportError(errorCode, errorDescription)
            }

            else -> {
                val errorCode = error.code
                val errorDescription = error.description
                val yandexAdManager: YandexAppOpenAd = target as YandexAppOpenAd
                yandexAdManager.reportError(errorCode, errorDescription)
            }
        }
    }

    override fun i(typeface: Typeface?) {
        val configWrapper = target as d4.b
        // i(false) is called only when m accepts the typeface, so a rejected typeface leaves the
        // wrapper unchanged.
        if (configWrapper.m(typeface)) {
            configWrapper.i(false)
        }
    }

    override fun onAdClicked() {
    }

    override fun onAdShowed() {
    }

    override fun onAdClosed() {
        (target as ConnReportActivity).finish()
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun p(f1: mj.f?, o: Any?) {
    }

    override fun o(b1: mj.b?, f1: mj.f?): fj.k_2? {
        return null
    }

    override fun onComplete() {
        AppsRouterActivity.DEFAULT_MODE.let {
            (target as AppsRouterActivity).let {
                // The progress bar is hidden only if it was shown, and the app list itself is
                // filled in onNext.
                if (it.showProgress) {
                    it.progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onSuccess(it: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onNext(o: Any) {
        val apps: List<AppInfo> = o as List<AppInfo>
        val activity = target as AppsRouterActivity
        activity.selectAllCheckBox.setVisibility(View.VISIBLE)
        // Both lists are replaced with the same items, so any earlier filter on the displayed list
        // is discarded.
        activity.allApps.clear()
        activity.allApps.addAll(apps)
        activity.displayedApps.clear()
        activity.displayedApps.addAll(apps)
        activity.appsAdapter?.notifyDataSetChanged()
        // The select-all box is checked only when every app is selected. An empty list also leaves
        // it checked, because all returns true on no elements.
        val allSelected = activity.displayedApps.all { (it as AppInfo).selected }
        activity.selectAllCheckBox.setChecked(allSelected)
    }
}
