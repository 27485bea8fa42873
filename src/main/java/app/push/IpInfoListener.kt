package app.push

import app.callback.IpInfoCallback
import callbacks.AdsCallback
import okhttp3.Callback

/**
 * The ipinfo.io lookup started when the app comes to the foreground: the answer is read like
 * app.callback.IpInfoCallback's ipinfo form and stored in RegionUtils. The home native ad view
 * also takes it as its AdsCallback; nothing follows when that ad is shown.
 */
class IpInfoListener : Callback by IpInfoCallback(0), AdsCallback {
    override fun onAdShown() {}
}
