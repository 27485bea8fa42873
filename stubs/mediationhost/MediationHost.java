// Example host for mediation adapters: does the Yandex Mobile Ads SDK's part (com.yandex.android:mobileads,
// not on Maven Central) and no more. From a network's mediation data (adapter class name and server
// extras) it creates the adapter by class name, initializes it, asks for a bidder token, loads the
// adapter's format, shows what loaded, and prints every callback the adapter sends back.
package mediationhost;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.monetization.ads.mediation.banner.MediatedBannerAdapter;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;
import com.monetization.ads.mediation.nativeads.MediatedNativeAd;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;
import com.monetization.ads.mediation.rewarded.MediatedReward;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class MediationHost {
    private final Activity activity;
    private final Consumer<String> out;
    private final Map<String, Object> localExtras = Collections.emptyMap();
    private final List<Object> adapters = new ArrayList<>();

    public MediationHost(Activity activity, Consumer<String> out) {
        this.activity = activity;
        this.out = out;
    }

    /** Runs one network's adapter: initialize (if it can), bidder token (if it gives one), load, show; done runs at the end. */
    public void run(String className, Map<String, String> serverExtras, Runnable done) throws ReflectiveOperationException {
        Object adapter = Class.forName(className).getDeclaredConstructor().newInstance();
        adapters.add(adapter);
        String name = adapter.getClass().getSimpleName();
        Consumer<String> log = s -> out.accept(name + ": " + s);
        Runnable load = () -> {
            if (adapter instanceof MediatedBidderTokenLoader) {
                ((MediatedBidderTokenLoader) adapter).loadBidderToken(activity, serverExtras, new MediatedBidderTokenLoadListener() {
                    @Override
                    public void onBidderTokenLoaded(String token, Map<String, String> extras) {
                        log.accept("onBidderTokenLoaded " + (token.isEmpty() ? "empty" : "token"));
                    }

                    @Override
                    public void onBidderTokenFailedToLoad(String reason) {
                        log.accept("onBidderTokenFailedToLoad " + reason);
                    }
                });
            }
            load(adapter, serverExtras, log, done);
        };
        if (!(adapter instanceof MediatedAdapterInitializer)) {
            load.run();
            return;
        }
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                activity.runOnUiThread(() -> {
                    log.accept("initialize " + result);
                    load.run();
                });
            }
        };
        Object result = ((MediatedAdapterInitializer) adapter).initialize(activity, serverExtras, continuation);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            continuation.resumeWith(result);
        }
    }

    private void load(Object adapter, Map<String, String> serverExtras, Consumer<String> log, Runnable done) {
        if (adapter instanceof MediatedBannerAdapter) {
            ((MediatedBannerAdapter) adapter).loadBanner(activity, new MediatedBannerAdapter.MediatedBannerAdapterListener() {
                @Override
                public void onAdLoaded(View view) {
                    log.accept("onAdLoaded");
                    activity.addContentView(view, new FrameLayout.LayoutParams(-1, -2));
                }

                @Override
                public void onAdFailedToLoad(MediatedAdRequestError error) {
                    log.accept("onAdFailedToLoad " + error);
                    done.run();
                }

                @Override
                public void onAdImpression() {
                    log.accept("onAdImpression");
                    done.run();
                }

                @Override
                public void onAdClicked() {
                    log.accept("onAdClicked");
                }

                @Override
                public void onAdLeftApplication() {
                    log.accept("onAdLeftApplication");
                }
            }, localExtras, serverExtras);
        } else if (adapter instanceof MediatedInterstitialAdapter) {
            MediatedInterstitialAdapter a = (MediatedInterstitialAdapter) adapter;
            a.loadInterstitial(activity, new MediatedInterstitialAdapter.MediatedInterstitialAdapterListener() {
                @Override
                public void onInterstitialLoaded() {
                    log.accept("onInterstitialLoaded");
                    a.showInterstitial(activity);
                }

                @Override
                public void onInterstitialFailedToLoad(MediatedAdRequestError error) {
                    log.accept("onInterstitialFailedToLoad " + error);
                    done.run();
                }

                @Override
                public void onInterstitialShown() {
                    log.accept("onInterstitialShown");
                }

                @Override
                public void onInterstitialClicked() {
                    log.accept("onInterstitialClicked");
                }

                @Override
                public void onInterstitialLeftApplication() {
                    log.accept("onInterstitialLeftApplication");
                }

                @Override
                public void onInterstitialDismissed() {
                    log.accept("onInterstitialDismissed");
                    done.run();
                }
            }, localExtras, serverExtras);
        } else if (adapter instanceof MediatedRewardedAdapter) {
            MediatedRewardedAdapter a = (MediatedRewardedAdapter) adapter;
            a.loadRewardedAd(activity, new MediatedRewardedAdapterListener() {
                @Override
                public void onRewardedAdLoaded() {
                    log.accept("onRewardedAdLoaded");
                    a.showRewardedAd(activity);
                }

                @Override
                public void onRewardedAdFailedToLoad(MediatedAdRequestError error) {
                    log.accept("onRewardedAdFailedToLoad " + error);
                    done.run();
                }

                @Override
                public void onRewardedAdShown() {
                    log.accept("onRewardedAdShown");
                }

                @Override
                public void onRewardedAdClicked() {
                    log.accept("onRewardedAdClicked");
                }

                @Override
                public void onRewardedAdLeftApplication() {
                    log.accept("onRewardedAdLeftApplication");
                }

                @Override
                public void onRewarded(MediatedReward reward) {
                    log.accept("onRewarded");
                }

                @Override
                public void onRewardedAdDismissed() {
                    log.accept("onRewardedAdDismissed");
                    done.run();
                }
            }, localExtras, serverExtras);
        } else if (adapter instanceof MediatedNativeAdapter) {
            ((MediatedNativeAdapter) adapter).loadAd(activity, new MediatedNativeAdapterListener() {
                @Override
                public void onContentAdLoaded(MediatedNativeAd ad) {
                    log.accept("onContentAdLoaded " + ad.getMediatedNativeAdAssets().getTitle());
                    showNative(ad);
                }

                @Override
                public void onAdFailedToLoad(MediatedAdRequestError error) {
                    log.accept("onAdFailedToLoad " + error);
                    done.run();
                }

                @Override
                public void onAdImpression() {
                    log.accept("onAdImpression");
                }

                @Override
                public void onAdClicked() {
                    log.accept("onAdClicked");
                }

                @Override
                public void onAdLeftApplication() {
                    log.accept("onAdLeftApplication");
                    done.run();
                }
            }, localExtras, serverExtras);
        }
    }

    /** The host's native layout: bound to the ad, put on screen, then its call-to-action is tapped. */
    private void showNative(MediatedNativeAd ad) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(activity);
        TextView title = new TextView(activity);
        TextView body = new TextView(activity);
        TextView cta = new TextView(activity);
        FrameLayout media = new FrameLayout(activity);
        for (View v : new View[] {icon, title, body, media, cta}) {
            root.addView(v);
        }
        activity.addContentView(root, new FrameLayout.LayoutParams(-1, -2));
        ad.bindNativeAd(new MediatedNativeAdViewProvider(root, icon, title, body, cta, media));
        cta.performClick();
    }
}
