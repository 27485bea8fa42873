/*
 * Passes WebView progress updates on to the default WebChromeClient behaviour without changing
 * them.
 */
package com.mirarex.vpn.allconnect.location;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class IpInfoWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
