/*
 * Acts as both the show and the connect callback for a ConnectFragment. On onConfirm it dispatches
 * DISCONNECTING. If a "start" ad is already cached, it posts GlobalActionRunnable mode 20 after
 * 300 ms; otherwise it loads ads first with a CallbackDispatcher. When an ad closes or fails, the
 * fragment shows the connection report for "action_start".
 */
package app.main2;

import ads.ShowCallback;
import app.ads.cache.AdCacheManager;
import app.dispatch2.GlobalActionRunnable;
import app.event.EventAwareActivity;
import app.push.CallbackDispatcher;
import base.ConnectCallback;
import vpn.connect.ConnectState;

public final class ConnAdListener implements ShowCallback, ConnectCallback {

    public final ConnectFragment fragment;

    public ConnAdListener(ConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        fragment.showConnReport("action_start");
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onConfirm() {
        EventAwareActivity.dispatchEvent(ConnectState.DISCONNECTING);
        if (AdCacheManager.getInstance().hasCachedAd("start")) {
            fragment.mainHandler.postDelayed(new GlobalActionRunnable(this, 20), 300L);
            return;
        }
        AdCacheManager manager = AdCacheManager.getInstance();
        int timeoutSeconds;
        try {
            // The config gives the load timeout in seconds. If reading it throws, 10 is used,
            // giving a 10000 ms load limit.
            timeoutSeconds = manager.getAdConfig().loadTimeout;
        } catch (Exception e) {
            e.printStackTrace();
            timeoutSeconds = 10;
        }
        AdCacheManager.getInstance().loadAds(timeoutSeconds * 1000L, new CallbackDispatcher(this, 27));
    }

    @Override
    public void onAdFailed(int code) {
        fragment.showConnReport("action_start");
    }
}
