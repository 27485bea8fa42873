package util

import android.content.Context

/** Reading the app's bundled files. */
object FileUtils {

    /** Text of the asset [name] (UTF-8); "" when there is no such asset. */
    @JvmStatic
    fun readAsset(name: String, context: Context): String =
        try {
            context.assets.open(name).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: java.io.IOException) {
            ""
        }

    /** Text of [file] (UTF-8); "" when it can't be read, e.g. before it is first written. */
    @JvmStatic
    fun readText(file: java.io.File): String =
        try {
            file.readText()
        } catch (e: java.io.IOException) {
            ""
        }

    /** Writes [text] to [file] (UTF-8), after what it holds when [append]. */
    @JvmStatic
    fun write(file: java.io.File, text: String, append: Boolean) {
        if (append) file.appendText(text) else file.writeText(text)
    }
}
