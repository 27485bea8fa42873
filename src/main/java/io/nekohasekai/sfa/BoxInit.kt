/*
 * Prepares the libbox runtime with the app context and the default locale.
 */
package io.nekohasekai.sfa

import android.content.Context
import go.Seq
import io.nekohasekai.libbox.Libbox
import java.util.Locale

class BoxInit(
) {
    companion object {

@JvmStatic
fun initBox(context: Context) {
    Seq.setContext(context)
    // For example, "en-US" becomes "en_US" before being passed to libbox.
    val locale = Locale.getDefault().toLanguageTag().replace("-", "_")
    Libbox.setLocale(locale)
}
    }
}
