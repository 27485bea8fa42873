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

    /** An intent action of this app: its package name followed by suffix (".MAIN", ".IabAction"). */
    @JvmStatic
    fun buildAction(suffix: String): String = AppContext.get().packageName + suffix

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = TextUtils.isEmpty(s)
}
