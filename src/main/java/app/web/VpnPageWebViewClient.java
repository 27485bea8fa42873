/*
 * Logs resource loads, page starts and page finishes for a WebView hosted by AccWebViewActivity.
 * The activity closes with RESULT_OK as soon as a resource URL names the marker page.
 */
package app.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirarex.vpn.account.plan.AccWebViewActivity;

import app.report.ReportUtils;

import kotlin.text.StringsKt;

public final class VpnPageWebViewClient extends WebViewClient {
    public final AccWebViewActivity activity;

    public VpnPageWebViewClient(AccWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, final String url) {
        super.onLoadResource(view, url);
        ReportUtils.writeLog("on page load res url = " + url);
        // Null URLs are skipped. Any resource URL containing "norvitix.html" ends the activity
        // with RESULT_OK before that page is shown.
        if (url != null && StringsKt.contains(url, "norvitix.html", true)){
            //不展示.html页面
            activity.setResult(Activity.RESULT_OK);
            // setResult runs before finish, so the caller receives RESULT_OK. The match ignores
            // case because contains is called with ignoreCase true.
            activity.finish();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ReportUtils.writeLog("on page load finish url = " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ReportUtils.writeLog("on page load start url = " + url);
    }
}
