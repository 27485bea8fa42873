/*
 * A single Runnable class carries a type code, a target and one argument. run() casts both to the
 * classes that code expects and calls the matching action, so a posted task needs no dedicated
 * class per action. Codes 0 and 1 restart the typing animations defined here, 2 through 28 forward
 * to library and SDK methods, and any other code completes a TaskCompletionSource. Target and
 * argument must match their code, or the casts in run() throw ClassCastException on whichever
 * thread runs the task.
 */
package app.animation;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.gameanalytics.sdk.utilities.TaskRunner;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.k_2;
import com.my.target.g7_2;
import com.my.target.h6_2;
import com.my.target.lb;
import com.my.target.q5_2;
import com.my.target.q6_2;
import com.my.target.r2;
import com.my.target.u1;

import concurrent.AsyncResult;
import concurrent.AsyncResultOwner;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Runs one of several deferred actions on its target, selected by {@code type}.
 */
public final class RunnableDispatcher implements Runnable {

    public final Object target;
    public final Object arg;
    /**
     * Chooses the branch of run() and is fixed at construction, like target and arg.
     */
    public final int type;

    public RunnableDispatcher(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Class.cast acts like a plain cast here and throws ClassCastException when the
                // target has the wrong type.
                scrollingTypeTextView(ScrollingTypeTextView.class.cast(target), (String) arg);
                break;
            case 1:
                fixedTypeTextView(FixedTypeTextView.class.cast(target), (String) arg);
                break;
            case 2:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) target, (Uri) arg);
                break;
            case 3:
                ViewTransition.a((ViewTransition) target, (View[]) arg);
                break;
            case 4:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) target, (Typeface) arg);
                break;
            case 5:
                DispatchQueue.a((DispatchQueue) target, (Runnable) arg);
                break;
            case 6:
                SimpleBasePlayer.p((SimpleBasePlayer) target, (AsyncResult) arg);
                break;
            case 7:
                NetworkTypeObserver.a((NetworkTypeObserver) target, (NetworkTypeObserver.Listener) arg);
                break;
            case 8:
                Util.b((AsyncResultOwner) target, (AsyncResult) arg);
                break;
            case 9:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) target, (String) arg);
                break;
            case 10:
                DefaultAudioSink.a((AudioSink.Listener) target, (AudioSink.AudioTrackConfig) arg);
                break;
            case 11:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) target, (SurfaceTexture) arg);
                break;
            case 12:
                ((g7_2) target).a((ProgressBar) arg);
                break;
            case 13:
                ((h6_2) target).a((Context) arg);
                break;
            case 14:
                ((lb) target).f((String) arg);
                break;
            case 15:
                ((q5_2) target).a((Context) arg);
                break;
            case 16:
                ((q6_2.d_2) target).a((String) arg);
                break;
            case 17:
                ((r2) target).a((Context) arg);
                break;
            case 18:
                ((u1) target).a((HashMap) arg);
                break;
            case 19:
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) arg, false);
                break;
            case 20:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) target, (Long) arg);
                break;
            case 21:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) target, (MotionEvent) arg);
                break;
            case 22:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) target, (WebView) arg);
                break;
            case 23:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) target, (AppLovinAd) arg);
                break;
            case 24:
                com.applovin.impl.sdk.nativeAd.b.e((com.applovin.impl.sdk.nativeAd.b) target, (AppLovinNativeAdImpl) arg);
                break;
            case 25:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) target, (AppLovinAd) arg);
                break;
            case 26:
                // Here the target is the Callable and the argument is the callback. Code 27 takes
                // them the other way round and passes arg through as an untyped value.
                TaskRunner.a((Callable) target, (TaskRunner.Callback) arg);
                break;
            case 27:
                TaskRunner.b((TaskRunner.Callback) target, arg);
                break;
            case 28:
                ((k_2) target).a((Intent) arg);
                break;
            default:
                {
                    // Any code above 28 lands here. The result of messaging.a() completes the task
                    // source, and an Exception thrown by that call completes it exceptionally
                    // instead, so waiters on the task get an outcome in both cases.
                    TaskCompletionSource source = (TaskCompletionSource) arg;
                    FirebaseMessaging messaging = (FirebaseMessaging) target;
                    try {
                        source.setResult(messaging.a());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }
                break;
        }
    }

    private static void scrollingTypeTextView(ScrollingTypeTextView self, String text) {
        // Without a laid-out view there is no first line to measure. The update is then skipped
        // entirely, and any running animation keeps going.
        if (self.view == null || self.view.getLayout() == null) return;

        // Read before setText, while the layout still holds the outgoing text.
        self.offset = self.view.getLayout().getLineLeft(0);
        self.view.setText(text);
        // Order matters: suffix must take the old text before text is overwritten. Otherwise both
        // would hold the new string, and the segments below would be built from two equal texts.
        self.suffix = self.text;
        self.text = text;
        self.updateMeasurements();

        // Segments are rebuilt from the old and new text on every change. Clearing first stops
        // entries from an earlier change from piling up.
        self.textSegments.clear();
        self.textSegments.addAll(com.bumptech.glide.c.f(self.suffix, self.text));

        // This is the same duration rule as init, recomputed because the text length changed. For
        // example, baseDuration 300, charSpacing 6 and 11 characters give 50*10+300 = 800.
        int length = self.text.length();
        if (length <= 0) {
            length = 1;
        }

        self.duration = (long) ((self.baseDuration / self.charSpacing) * (length - 1) + self.baseDuration);
        // Cancelling a running animator fires its end listener, so the previous run reports typing
        // finished. The new run then goes from progress 0 to 1 over the new duration.
        self.animator.cancel();
        self.animator.setFloatValues(0f, 1f);
        self.animator.setDuration(self.duration);
        self.animator.start();
    }

    /**
     * Follows the same sequence as the scrolling variant, but takes the divisor from the int
     * charWidth and adds a text-height measurement.
     */
    private static void fixedTypeTextView(FixedTypeTextView self, String text) {
        if (self.view == null || self.view.getLayout() == null) return;

        self.offset = self.view.getLayout().getLineLeft(0);
        self.view.setText(text);
        self.suffix = self.text;
        self.text = text;
        self.updateMeasurements();

        self.textSegments.clear();
        self.textSegments.addAll(com.bumptech.glide.c.f(self.suffix, self.text));

        // The bounds of the whole new text are measured with the helper's paint, and only their
        // height is kept in textHeight.
        Rect rect = new Rect();
        self.paint.getTextBounds(self.text.toString(), 0, self.text.length(), rect);
        self.textHeight = rect.height();
        int length = self.text.length();
        if (length <= 0) {
            length = 1;
        }

        // baseDuration is a float, so dividing by the int charWidth is floating-point. For
        // example, baseDuration 90, charWidth 4 and 3 characters give 22.5*2+90 = 135.
        self.duration = (long) ((self.baseDuration / self.charWidth) * (length - 1) + self.baseDuration);
        self.animator.cancel();
        self.animator.setFloatValues(0f, 1f);
        self.animator.setDuration(self.duration);
        self.animator.start();
    }
}
