/*
 * Runs a single deferred action chosen by type on the object held in field, so one Runnable class
 * can be posted for many unrelated owners. Most types cast field and call one method on it or pass
 * it to a static method of its class; the cast must match the type, or run throws
 * ClassCastException. Type 0 calls animateStar with false on the rating view's first star, the
 * same call RateStarAnimationListener makes for each following star when an exit ends. Any type
 * without its own case, including 1 and 2, writes a PrefsQueue into SharedPreferences.
 */
package app.ui.animation;

import android.content.SharedPreferences;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import app.dispatch.ActionWrapper;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.f;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.my.target.a3;
import com.my.target.bc_2;
import com.my.target.common.MyTargetContentProvider;
import com.my.target.d9_2;
import com.my.target.e3_2;
import com.my.target.g5_2;
import com.my.target.j3;
import com.my.target.m0_2;
import com.my.target.u9_2;
import com.my.target.yb_2;
import com.norvitix.vpn.free.proxy.rate.RateStarView;

import execution.ActionExecutor;

import java.util.ArrayDeque;

import scheduling.ScheduledAction;

import storage.PrefsQueue;

public final class TaskDispatcher implements Runnable {
    /**
     * The receiver of the action; its required runtime type depends on type.
     */
    public final Object field;
    public final int type;

    public TaskDispatcher(Object field, int type) {
        this.type = type;
        this.field = field;
    }

    @Override
    public final void run() {
        switch(type){
            case 0:
                ((RateStarView) field).animateStar(((RateStarView) field).firstStar, false);
                break;
            case 3:
                DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) field);
                break;
            case 4:
                DefaultPreloadManager.h((DefaultPreloadManager) field);
                break;
            case 5:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) field);
                break;
            case 6:
                ((a3) field).b();
                break;
            case 7:
                ((bc_2) field).b();
                break;
            case 8:
                ((d9_2) field).e();
                break;
            case 9:
                ((e3_2) field).g();
                break;
            case 10:
                ((e3_2.b) field).d();
                break;
            case 11:
                ((g5_2) field).q();
                break;
            case 12:
                ((j3) field).a();
                break;
            case 13:
                ((m0_2) field).c();
                break;
            case 14:
                ((u9_2) field).b();
                break;
            case 15:
                ((yb_2) field).a();
                break;
            case 16:
                ((ActionExecutor) ((ScheduledAction) field).delegate).execute(new ActionWrapper(((ScheduledAction) field), 5));
                break;
            case 17:
                ((MyTargetContentProvider) field).a();
                break;
            case 18:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) field);
                break;
            case 19:
                MessagingServiceImpl.d((CommunicatorMessageImpl) field);
                break;
            case 20:
                MaxAdViewImpl.i((MaxAdViewImpl) field);
                break;
            case 21:
                MaxFullscreenAdImpl.i((MaxFullscreenAdImpl) field);
                break;
            case 22:
                MaxFullscreenAdImpl.b.e((MaxFullscreenAdImpl.b) field);
                break;
            case 23:
                com.applovin.impl.sdk.b.a((com.applovin.impl.sdk.b) field);
                break;
            case 24:
                f.a((f) field);
                break;
            case 25:
                com.applovin.impl.sdk.k_2.b((com.applovin.impl.sdk.k_2) field);
                break;
            case 26:
                com.applovin.impl.sdk.network.b.d((com.applovin.impl.sdk.network.b) field);
                break;
            case 27:
                MaxNativeAdView.c((MaxNativeAdView) field);
                break;
            case 28:
                MaxAdPlacer.c((MaxAdPlacer) field);
                break;
            default:
                // Persist the whole queue as one separator-joined string.
                synchronized ((ArrayDeque) ((PrefsQueue)field).items) {
                    SharedPreferences.Editor editor = ((SharedPreferences) ((PrefsQueue)field).prefs).edit();
                    String key = (String) ((PrefsQueue)field).key;

                    StringBuilder builder = new StringBuilder();

                    for(String str : (ArrayDeque<String>) ((PrefsQueue)field).items) {
                        // A separator follows every item, the last included; items x and y with
                        // separator ; give x;y;, and an empty queue stores a string with no items.
                        builder.append(str).append((String) ((PrefsQueue)field).separator);
                    }

                    // commit writes synchronously, so this runnable blocks until the preferences
                    // are stored.
                    editor.putString(key, builder.toString()).commit();
                }
        }
    }
}
