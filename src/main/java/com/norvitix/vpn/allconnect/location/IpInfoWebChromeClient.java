/*
 * Hands page-load progress straight to the default WebChromeClient and adds no behavior of its
 * own.
 */
package com.norvitix.vpn.allconnect.location;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class IpInfoWebChromeClient extends WebChromeClient {
    @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
