/*
 * WebChromeClient whose progress, icon and title callbacks always call the default implementation.
 * Only when mode is 1 do they also write a log line through ReportUtils, with the progress value,
 * an icon notice or the page title.
 */
package ui.location;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.report.ReportUtils;

public final class LoggingWebChromeClient extends WebChromeClient {
    /**
     * Set at construction; any value other than 1 turns logging off and leaves plain default
     * behaviour.
     */
    public final int mode;

    public LoggingWebChromeClient(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        switch (mode){
            case 1:
                super.onProgressChanged(view, newProgress);
                ReportUtils.writeLog("on progress = " + newProgress);
                return;
            default:super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        switch (mode){
            case 1:
                super.onReceivedIcon(view, icon);
                ReportUtils.writeLog("on recv icon");
                return;
            default:super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (mode){
            case 1:
            super.onReceivedTitle(view, title);
                ReportUtils.writeLog("on recv title = " + title);
            return;
            default:super.onReceivedTitle(view, title);
        }
    }
}
