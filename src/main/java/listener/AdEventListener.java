package listener;

import com.mirarex.vpn.ads.nativeads.full.NativeIntAd;

import ads.ShowCallback;

/**
 * Show events of the ad on a full-screen NativeIntAd: a click marks the screen to close when the
 * user comes back (if the config says so), a close or a failure ends the screen.
 */
public final class AdEventListener implements ShowCallback {
    public final NativeIntAd activity;

    public AdEventListener(NativeIntAd activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {
        activity.pendingFinish = true;
    }

    @Override
    public void onAdClosed() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onAdFailed(int code) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
