package ad;

/**
 * The native ad callback BaseNativeAdActivity hands its ad view (kind 11); nothing follows when
 * that ad is shown, as with the home ad's callback (app.push.IpInfoListener).
 */
public final class AdsCallback implements callbacks.AdsCallback {

    public final int kind;

    public AdsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
    }
}
