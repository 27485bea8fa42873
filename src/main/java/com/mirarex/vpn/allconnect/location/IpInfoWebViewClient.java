/*
 * Leaves URL handling to the default WebViewClient, which keeps page navigation inside the
 * WebView.
 */
package com.mirarex.vpn.allconnect.location;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class IpInfoWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}
