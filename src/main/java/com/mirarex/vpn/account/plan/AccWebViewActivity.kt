/*
 * Loads the URL passed as "key_url" in a WebView with JavaScript and DOM storage turned on, and
 * closes itself once AccountManager reports VIP status.
 */
package com.mirarex.vpn.account.plan

import android.annotation.SuppressLint
import android.os.Bundle
import account.listener.BackPressedAction
import app.web.VpnPageWebViewClient
import com.mirarex.vpn.account.AccountManager
import com.mirarex.vpn.account.base.AccBaseVBActivity
import databinding.ActivityAccWebViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.location.LoggingWebChromeClient

class AccWebViewActivity : AccBaseVBActivity<ActivityAccWebViewBinding>() {

    override fun inflateBinding() = ActivityAccWebViewBinding.inflate(layoutInflater)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, BackPressedAction(true, 3))
        val url = intent.getStringExtra("key_url")
        // A null or empty URL finishes the activity at once. Returning also skips the WebView
        // setup and the VIP collector.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding.webView.run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = VpnPageWebViewClient(this@AccWebViewActivity)
            webChromeClient = LoggingWebChromeClient(1)
            loadUrl(url)
        }

        // Any true value from vipFlow finishes the page. The job runs in its own main-thread
        // scope, so onDestroy cancels it.
        coroutineLauncher = CoroutineScope(Dispatchers.Main).launch {
            AccountManager.vipFlow.collect { isVip -> if (isVip) finish() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineLauncher?.cancel()
    }

    var coroutineLauncher: Job? = null
}
