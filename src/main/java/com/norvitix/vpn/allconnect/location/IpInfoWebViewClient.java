/*
 * Returns the default WebViewClient decision for each URL, so navigation stays inside the WebView.
 */
package com.norvitix.vpn.allconnect.location;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class IpInfoWebViewClient extends WebViewClient {
    @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}
