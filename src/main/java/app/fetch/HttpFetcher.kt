/*
 * Performs one blocking HTTP GET on the IO dispatcher and wraps the outcome in a Result instead of
 * throwing. Only status 200 yields the body text; other status codes and thrown exceptions become
 * failures, and the connection is disconnected afterwards in every case.
 */
package app.fetch

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetch(urlStr: String, timeoutMillis: Int, userAgent: String): Result<String> {
    var conn: HttpURLConnection? = null
    return try {
        withContext(Dispatchers.IO) {
            val connection = URL(urlStr).openConnection() as HttpURLConnection
            // Stored outside the IO block so the finally clause can disconnect it even when a
            // later step throws.
            conn = connection
            connection.apply {
                requestMethod = "GET"
                connectTimeout = timeoutMillis
                readTimeout = timeoutMillis
                useCaches = false
                setRequestProperty("User-Agent", userAgent)
            }

            val responseCode = conn?.responseCode ?: -1
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Result.success(BufferedReader(InputStreamReader(conn!!.inputStream)).use { reader ->
                    reader.readText()
                })
            } else {
                Result.failure(Exception("HTTP error code: $responseCode"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    } finally {
        conn?.disconnect()
    }
}
