package com.mirarex.vpn.allconnect.http

import android.webkit.JavascriptInterface
import androidx.annotation.Keep

/**
 * JavaScript bridge that receives page HTML from a WebView.
 */
class TeleAgentWebViewBakInterface {
    @JavascriptInterface
    @Keep
    fun onReceivedHtml(html: String) {
        throw NullPointerException()
    }
}
