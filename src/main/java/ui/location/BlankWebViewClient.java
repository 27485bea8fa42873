/*
 * A WebViewClient with no overrides, so every callback keeps the platform's default behaviour.
 */
package ui.location;

import android.webkit.WebViewClient;

public final class BlankWebViewClient extends WebViewClient {
}
