package com.bumptech.glide

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mirarex.vpn.account.AccLoginActivity
import com.mirarex.vpn.account.AccountActivity
import prefs.AppPrefs
import prefs.Prefs
import util.AppContext
import util.ToastUtils
import java.util.concurrent.Executors

/**
 * App helpers R8 left under this name (not Glide): store pages, sharing, the account entry, the
 * rate-prompt counter and the promo icon cache.
 */
object f {
    private val io = Executors.newSingleThreadExecutor()

    /** Opens this app's store page (rating). */
    @JvmStatic
    fun q(context: Context) {
        r(context, context.packageName)
    }

    /** Opens the store page of [packageName]: the Play Store app, else the web page. */
    @JvmStatic
    fun r(context: Context, packageName: String?) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        if (context !is Activity) {
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(web)
            } catch (e2: ActivityNotFoundException) {
                e2.printStackTrace()
            }
        }
    }

    /** Shares the app: its name and store link through the share sheet. */
    @JvmStatic
    fun u(context: Context) {
        val text = ToastUtils.getAppName() + "\nhttps://play.google.com/store/apps/details?id=" + context.packageName
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Account entry: the sign-in screen when logged out, else the account page. */
    @JvmStatic
    fun z(context: Context) {
        val target = if (e.y()) AccountActivity::class.java else AccLoginActivity::class.java
        val intent = Intent(context, target)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Counts one more showing of the rate prompt (rate_try_show_times_key). */
    @JvmStatic
    fun D() {
        val prefs = AppPrefs.getPrefs()
        prefs.edit().putInt("rate_try_show_times_key", prefs.getInt("rate_try_show_times_key", 0) + 1).apply()
    }

    /**
     * Downloads a promo image into Glide's disk cache in the background and stores the local
     * file path under ToastUtils.hash(url), where the promo views look first.
     */
    @JvmStatic
    fun y(url: String?) {
        if (url.isNullOrEmpty()) return
        io.execute {
            try {
                val file = Glide.with(AppContext.get()).downloadOnly().load(url).submit().get()
                Prefs.putString(ToastUtils.hash(url), file.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * kotlin-reflect's Kotlin class-file reader (ReflectKotlinClass), which R8 merged into this
     * class for HubHandler's kotlin-reflect case. That part of kotlin-reflect is not in this build,
     * so no class file is found.
     */
    @JvmStatic
    fun e(klass: Class<*>): Any? = null
}
