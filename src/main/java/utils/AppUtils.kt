package utils

import android.app.Application
import android.text.TextUtils
import util.AppContext

/** The running app and its package name. */
object AppUtils {

    @JvmStatic
    fun getApp(): Application = AppContext.get()

    @JvmStatic
    fun getPackageName(): String = AppContext.get().packageName

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = TextUtils.isEmpty(s)
}
