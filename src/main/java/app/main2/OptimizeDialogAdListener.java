/*
 * Acts as both the connect and the show callback for a ConnectFragment. onClose logs, then shows
 * the start ad with a Dispatcher of mode 20 bound to this listener. When that ad closes or fails
 * to show, the fragment shows the connection report for "action_stop". onConfirm and the click and
 * shown events do nothing.
 */
package app.main2;

import ads.ShowCallback;
import app.ads.cache.AdCacheManager;
import app.callback2.Dispatcher;
import app.report.ReportUtils;
import base.ConnectCallback;

public final class OptimizeDialogAdListener implements ConnectCallback, ShowCallback {

    public final ConnectFragment fragment;

    public OptimizeDialogAdListener(ConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        ReportUtils.writeLog("optimizing dialog on cancel, show conn ad...");
        AdCacheManager.getInstance().showStartAd(fragment.getActivity(),
                new Dispatcher(this, 20));
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        fragment.showConnReport("action_stop");
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onAdFailed(int code) {
        fragment.showConnReport("action_stop");
    }
}
