/*
 * Runs one of several deferred jobs selected by kind, with owner, payload and extra as untyped
 * slots whose meaning depends on kind. Kinds 0 and 4 move a view relative to another view for the
 * rating star view and the mask dialog, holding both views weakly and attaching an
 * AnimatorEventDispatcher (kind 0 or 10) that handles the end of the move. Kind 2 sends a pending
 * report and then sleeps for a backoff delay on the running thread. Kinds 5 to 8 hand a wrapper
 * around this runner to a listener or observer hub, and any other kind posts a remote invocation
 * to TaskRunner.
 */
package app.ui.animation;

import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;


import app.callback2.Dispatcher;
import app.dialog.MaskDialog;
import app.push.AdShowTask;

import bridge.InvokeTask;
import bridge.RemoteInvoker;
import bridge.ResultCallback;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.norvitix.vpn.free.proxy.rate.RateStarView;

import components.AppComponents;

import connection.ServiceConnectionHandler;

import crash.CrashlyticsComponent;

import events.ListenerHub;


import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import observers.ObserverHub;

import recording.CrashlyticsTask;

import relay.RelayAction;

import reports.PendingReport;
import reports.ReportingCore;

import runner.TaskRunner;

import upload.ThrottledReportSender;

import util.ExceptionUtils;

public final class DeferredTaskRunner implements Runnable {
    /**
     * Chooses the branch in run; the two view constructors fix it at 0 or 4.
     */
    public final int kind;

    public final Object owner;

    /**
     * For kinds 0 and 4, a WeakReference to the view that is moved; for the default branch, the
     * call arguments array.
     */
    public final Object payload;

    /**
     * For kinds 0 and 4, a WeakReference to the view the move is measured from; for the default
     * branch, the String passed to InvokeTask.
     */
    public final Object extra;

    public DeferredTaskRunner(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds a kind 0 runner; both views are wrapped in weak references so a pending run does not
     * keep them reachable.
     */
    public DeferredTaskRunner(RateStarView owner, View view, View view1) {
        this.kind = 0;
        this.owner = owner;
        this.payload = new WeakReference<>(view);
        this.extra = new WeakReference<>(view1);
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0 -> {
                try {
                    // Either view may be collected before this runs; the job then returns without
                    // animating.
                    View view = (View) ((WeakReference<?>) this.payload).get();
                    if (view == null) {
                        return;
                    }
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    View view1 = (View) ((WeakReference<?>) this.extra).get();
                    if (view1 == null) {
                        return;
                    }
                    Rect rect1 = new Rect();
                    view1.getGlobalVisibleRect(rect1);
                    // Uses the centres of the global visible rects; e.g. a moved view centred at
                    // (500, 800) and a reference view at (200, 300) give deltas of 300 and 500.
                    int l1 = rect1.centerX();
                    int i1 = rect1.centerY();
                    int l = rect.centerX();
                    int i = rect.centerY();
                    // Made visible before the move starts; the end handler hides it again.
                    view.setVisibility(View.VISIBLE);
                    AnimatorSet corAninmator = ExceptionUtils.createMoveAnimator(view, l - l1, i - i1);
                    corAninmator.start();
                    // The kind 0 end handler hides the view and reposts the owner's maskHelper
                    // unless the owner was clicked or detached.
                    corAninmator.addListener(new AnimatorEventDispatcher(this, 0));
                } catch (Exception e) {
                    e.printStackTrace();

                    // An exception in the animation setup is recorded by submitting a
                    // CrashlyticsTask to the reporting core's executor queue; if the component is
                    // missing, a NullPointerException is thrown instead.
                    CrashlyticsComponent crashlytics = (CrashlyticsComponent) AppComponents.getInstance().get(CrashlyticsComponent.class);
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    Map<String, String> empty = Collections.emptyMap();
                    ReportingCore core = crashlytics.core;
                    core.executor.queue.submit(new CrashlyticsTask(core, e));
                }
            }
            case 1 -> {
                // Replays a service connection callback to the handler, using the component name
                // and binder stored at construction.
                ComponentName componentName = ((ComponentName) this.payload);
                IBinder iBinder = ((IBinder) this.extra);
                ((ServiceConnectionHandler) this.owner).onServiceConnected(componentName, iBinder);
            }
            case 2 -> {
                Object[] array = new Object[1];
                ThrottledReportSender sender = (ThrottledReportSender) this.owner;
                PendingReport report = (PendingReport) this.payload;
                // Sends first, then resets the shared counter and blocks this thread for the
                // computed delay before the job returns.
                sender.sendReport(report, (TaskCompletionSource) this.extra);
                ((AtomicInteger) sender.state.counter).set(0);
                // The delay is min(3,600,000, multiplier^retries * 60000 / baseDelayMs) in
                // milliseconds; e.g. baseDelayMs 10, multiplier 2 and 3 retries give 8 * 6000 =
                // 48000 ms, logged as 48.00 s.
                double delay = 60000.0 / sender.baseDelayMs;
                double retries = sender.retryCount();
                double min = Math.min(3.6E6, Math.pow(sender.backoffMultiplier, retries) * delay);
                array[0] = min / 1000.0;
                String message = new StringBuilder("Delay for: ").append(String.format(Locale.US, "%.2f", array))
                        .append(" s for report: ").append(report.reportId).toString();
                // Level 3 is Log.DEBUG; the message is built either way but logged only when that
                // tag allows debug output.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // An interrupt ends the wait early and is not rethrown.
                    Thread.sleep((long)min);
                }
                catch (InterruptedException ex) {}
            }
            // Same steps as kind 0 but outside a try block, so an exception here propagates to the
            // caller of run.
            case 4 -> {
                View view = (View) ((WeakReference<?>) this.payload).get();
                if (view == null) {
                    return;
                }
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                View view1 = (View) ((WeakReference<?>) this.extra).get();
                if (view1 == null) {
                    return;
                }
                Rect rect1 = new Rect();
                view1.getGlobalVisibleRect(rect1);
                int l1 = rect1.centerX();
                int i1 = rect1.centerY();
                int l = rect.centerX();
                int i = rect.centerY();
                view.setVisibility(View.VISIBLE);
                AnimatorSet corAninmator = ExceptionUtils.createMoveAnimator(view, l - l1, i - i1);
                corAninmator.start();
                // Kind 10 ends the move the same way as kind 0, but against MaskDialog's static
                // state.
                corAninmator.addListener(new AnimatorEventDispatcher(this, 10));
            }
            case 5 -> {
                ListenerHub hub = ((ListenerHub) this.payload);
                // Each hub case wraps this runner in a task object and hands it to the hub's
                // listeners or observers.
                hub.notifyListeners(new AdShowTask(this, 20));
            }
            case 6 -> {
                ListenerHub hub = ((ListenerHub) this.payload);
                hub.notifyListeners(new Dispatcher(this, 18));
            }
            case 7 -> {
                ObserverHub hub = ((ObserverHub) this.payload);
                hub.notifyObservers(new RelayAction(this, 2));
            }
            case 8 -> {
                ObserverHub hub = ((ObserverHub) this.payload);
                hub.notifyObservers(new AdShowTask(this, 27));
            }
            default -> {
                // A trailing result callback is split off from the call arguments.
                Object[] args = (Object[]) this.payload;
                ResultCallback callback = null;
                int last = args.length - 1;
                // Only a ResultCallback in the last slot is split off; e.g. [a, b, cb] becomes
                // args [a, b] with callback cb, while an empty array, or one without a trailing
                // callback, is passed as is with a null callback.
                if (args.length > 0 && args[last] instanceof ResultCallback) {
                    Object[] trimmed = new Object[last];
                    for (int i = 0; i < last; i++) {
                        trimmed[i] = args[i];
                    }
                    callback = (ResultCallback) args[last];
                    args = trimmed;
                }
                RemoteInvoker invoker = (RemoteInvoker) this.owner;
                // The invocation is posted through TaskRunner rather than executed inside run.
                TaskRunner.post(new InvokeTask(invoker, (String) this.extra, args, callback));
            }
        }
    }

    /**
     * Builds a kind 4 runner for the mask dialog; the views are held weakly, as in the kind 0
     * constructor.
     */
    public DeferredTaskRunner(MaskDialog owner, View view, ImageView view1) {
        this.kind = 4;
        this.owner = owner;
        this.payload = new WeakReference<>(view);
        this.extra = new WeakReference<>(view1);
    }
}
