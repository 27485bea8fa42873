/*
 * Packs many small callbacks into one class. Each instance holds one target object and an integer
 * kind, and each interface method casts the target to the type it expects and forwards to it.
 * Methods that serve several targets switch on kind. The kind must match the target given to the
 * constructor, because a mismatch only fails with a ClassCastException when the callback runs, not
 * at construction. The most involved method is execute. Its kinds 2, 3 and 4 and its default
 * branch each run one SQLite transaction on the event store: reading dropped-event counts, purging
 * events older than the configured age, clearing drop counts and stamping the upload time, or
 * listing transport contexts that still have events and rescheduling each one.
 */
package app.dispatch;

import remoteconfig.IndexedFunction;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import metrics.ClientMetrics;
import metrics.DropReason;

import scheduling.EventRescheduler;
import scheduling.MetricsUploader;

import store.EventCleaner;
import store.MetricsStore;
import store.SqliteEventStore;

import sync.GuardedAction;

import transport.TransportContext;

import databinding.TitledDialogBinding;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.impl.y4_2;
import com.applovin.impl.y9_2;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.g0_2;
import com.google.firebase.messaging.j0_2;
import com.google.firebase.messaging.w_2;
import com.maticoo.sdk.utils.ThreadSwitcher;
import com.maticoo.sdk.video.exo.extractor.B;
import com.maticoo.sdk.video.view.ExoVideoAdView;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.l_2;
import com.my.target.t4_2;
import com.my.target.u7;
import com.my.target.x0_2;
import com.my.target.x_2;
import com.my.target.y8_2;
import com.my.tracker.obfuscated.b3_2;
import com.my.tracker.obfuscated.e0_2;
import com.my.tracker.obfuscated.i0_2;
import com.my.tracker.obfuscated.l2;
import com.my.tracker.obfuscated.m0_2;
import com.my.tracker.obfuscated.n0_2;
import com.my.tracker.obfuscated.q2;
import com.my.tracker.obfuscated.z2_2;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.services.core.webview.WebView;
import com.yandex.mobile.ads.mediation.appnext.acp;
import com.yandex.mobile.ads.mediation.appnext.b0_2;
import com.yandex.mobile.ads.mediation.digitalturbine.dte;
import com.yandex.mobile.ads.mediation.digitalturbine.dtx;
import com.yandex.mobile.ads.mediation.google.p0_2;
import com.yandex.mobile.ads.mediation.google.x1_2;
import com.yandex.mobile.ads.mediation.google.y1;
import com.yandex.mobile.ads.mediation.pangle.pap;
import com.yandex.mobile.ads.mediation.pangle.z_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

/**
 * Shared callback implementation; {@code kind} selects which action runs on the wrapped object.
 */
public final class ActionWrapper implements
	x_2.a_2, x0_2.a_2, GuardedAction, com.maticoo.sdk.video.exo.extractor.d_2, Function, com.applovin.impl.sdk.c.b, 
	Continuation, 
	OnCompleteListener, ThreadSwitcher.Supplier, 
	l_2.b, z2_2, SkuDetailsResponseListener, 
	e0_2.c, OnApplyWindowInsetsListener, 
	OnSuccessListener, acp, OnFyberMarketplaceInitializedListener, 
	p0_2, z_2, OnPaidEventListener {
    /**
     * Selects the branch in every method that switches. Methods without a switch ignore it. It is
     * fixed at construction, so one instance always takes the same branch.
     */
    public final int kind;
    /**
     * Target of every callback. Its runtime type must match the cast used by the branch that kind
     * selects.
     */
    public final Object wrapped;

    /**
     * Stores the pair without checking that kind fits the type of wrapped.
     */
    public ActionWrapper(Object wrapped, int kind) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    /**
     * Kinds 2, 3 and 4 pick a specific store operation and every other value falls to the
     * rescheduling default. An unknown kind therefore does not fail here, but it throws
     * ClassCastException unless wrapped is an EventRescheduler.
     */
    @Override // sync.GuardedAction
    public final Object execute() {
        Object obj = this.wrapped;
        switch (this.kind) {
            case 2:
                // Kind 2 builds ClientMetrics from the log_event_dropped table. Wrapped must be a
                // SqliteEventStore reached through the MetricsStore type.
                SqliteEventStore eventStore = (SqliteEventStore) ((MetricsStore) obj);
                // Throws NullPointerException at once when wrapped is null, before any database
                // work starts.
                eventStore.getClass();
                int metricsDefault = ClientMetrics.DEFAULT;
                w_2 metricsBuilder = new w_2(21, false);
                metricsBuilder.d = null;
                metricsBuilder.e_3 = new ArrayList();
                metricsBuilder.f = null;
                metricsBuilder.c = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = eventStore.getDatabase();
                // The read runs inside a transaction. If readCursor throws,
                // setTransactionSuccessful is skipped and endTransaction in the finally block
                // rolls back.
                database.beginTransaction();
                try {
                    ClientMetrics clientMetrics = (ClientMetrics) SqliteEventStore.readCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", 
                            new String[0]
                        ),
                        new IndexedFunction(eventStore, hashMap, metricsBuilder, 13)
                    );
                    // The transaction is marked successful only after the read has finished. The
                    // return still passes through finally, so endTransaction commits before the
                    // caller receives the metrics.
                    database.setTransactionSuccessful();
                    return clientMetrics;
                } finally {
                    database.endTransaction();
                }
            // Kind 3 purges events older than the store's configured maximum age, records each
            // purged group as dropped, and returns the number of deleted rows.
            case 3:
                EventCleaner cleaner = (EventCleaner) obj;
                SqliteEventStore cleanupStore = (SqliteEventStore) cleaner;
                // Cutoff is the current time minus maxAgeMs. For example, a time of 1,000,000 and
                // a maxAgeMs of 600,000 give 400,000, so only rows with timestamp_ms below 400,000
                // are counted and deleted.
                long cutoff = cleanupStore.clock.getTime() - cleanupStore.config.maxAgeMs;
                SQLiteDatabase cleanupDatabase = cleanupStore.getDatabase();
                cleanupDatabase.beginTransaction();
                try {
                    // One argument array feeds both the count query and the delete, so inside one
                    // transaction the rows recorded as dropped are the same rows that are removed.
                    String[] strArr = {String.valueOf(cutoff)};
                    Cursor cursorRawQuery = cleanupDatabase.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        strArr
                    );
                    try {
                        Cursor rawQuery = cursorRawQuery;
                        // The query returns one row per transport_name. Each group's count is
                        // recorded with MESSAGE_TOO_OLD before the delete runs.
                        while (rawQuery.moveToNext()) {
                            int count = rawQuery.getInt(0);
                            String string = rawQuery.getString(1);
                            cleanupStore.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, string);
                        }
                        // On success the cursor is closed before the delete. On failure the catch
                        // closes it and rethrows, so the transaction is not marked successful and
                        // rolls back.
                        cursorRawQuery.close();
                        int deleted = cleanupDatabase.delete("events", "timestamp_ms < ?", strArr);
                        cleanupDatabase.setTransactionSuccessful();
                        // Boxed count of deleted rows. It is zero when no event is older than the
                        // cutoff.
                        return Integer.valueOf(deleted);
                    } catch (Throwable th) {
                        cursorRawQuery.close();
                        throw th;
                    }
                } finally {
                    cleanupDatabase.endTransaction();
                }
            // Kind 4 expects a MetricsUploader. It clears every drop count and records the clock
            // time as the last metrics upload, and the transaction makes both changes apply
            // together or not at all.
            case 4:
                SQLiteDatabase resetDatabase = ((SqliteEventStore) ((MetricsUploader) obj).eventStore).getDatabase();
                resetDatabase.beginTransaction();
                try {
                    resetDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    SqliteEventStore uploadStore = (SqliteEventStore) ((MetricsUploader) obj).eventStore;
                    // The timestamp is written straight into the statement text as a decimal long
                    // from the store's clock, read after the delete has run.
                    resetDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadStore.clock.getTime()).execute();
                    resetDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    resetDatabase.endTransaction();
                }
            // The default branch expects an EventRescheduler. It finds each transport context that
            // has at least one event, using a distinct join of transport_contexts with events, and
            // schedules it.
            default:
                EventRescheduler rescheduler = (EventRescheduler) obj;
                SQLiteDatabase contextDatabase = ((SqliteEventStore) rescheduler.eventStore).getDatabase();
                contextDatabase.beginTransaction();
                // Starts as null so it can be assigned inside try. If the query throws, the
                // exception propagates and the loop below never runs.
                List<TransportContext> list = null;
                try {
                    list = (List) SqliteEventStore.readCursor(
                        contextDatabase.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]
                        ),
                        new y9_2(26)
                    );
                    contextDatabase.setTransactionSuccessful();
                } finally {
                    contextDatabase.endTransaction();
                }
                // Scheduling happens after endTransaction, so no transaction is held while each
                // context is scheduled with arguments 1 and false.
                for (TransportContext transportContext : list) {
                    rescheduler.scheduler.schedule(transportContext, 1, false);
                }
                return null;
        }
    }

    /**
     * Ignores kind. Wrapped must be a com.applovin.impl.sdk.ad.e and the argument a y4_2, or the
     * casts throw.
     */
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.a((com.applovin.impl.sdk.ad.e) this.wrapped, (y4_2) obj);
    }

    /**
     * Plain delegation to the wrapped B; kind is not consulted.
     */
    @Override // com.maticoo.sdk.video.exo.extractor.d_2
    public final long a(long j) {
        return ((B) this.wrapped).a(j);
    }

    @Override // com.applovin.impl.sdk.c.b
    public final void a(com.applovin.impl.sdk.c.a_2 entry) {
        com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2) this.wrapped, entry);
    }

    /**
     * Kind 20 treats wrapped as an AndroidWebViewContainer and every other kind treats it as a
     * WebView. The insets returned by the chosen helper become the listener's result.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 20:
                return AndroidWebViewContainer.b((AndroidWebViewContainer) this.wrapped, view, windowInsetsCompat);
            default:
                return WebView.a((WebView) this.wrapped, view, windowInsetsCompat);
        }
    }

    /**
     * Returns the wrapped view's cache percentage boxed as an Object to satisfy the supplier
     * interface.
     */
    @Override // com.maticoo.sdk.utils.ThreadSwitcher.Supplier
    public final Object get() {
        return ((ExoVideoAdView) this.wrapped).getCachePercent();
    }

    /**
     * Only a default branch exists, so kind never changes the result. The method turns a completed
     * task's Bundle into a token string or an IOException.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        switch (this.kind) {
            default:
                TitledDialogBinding titledDialogBinding = (TitledDialogBinding) this.wrapped;
                titledDialogBinding.getClass();
                // getResult rethrows an IOException failure unchanged and wraps any other failure
                // in a RuntimeExecutionException.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in order: registration_id wins over unregistered, and error is
                // looked at only when both are absent. For example, a Bundle holding both
                // registration_id and error still returns the id.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                String string3 = bundle.getString("error");
                // The RST error code becomes INSTANCE_ID_RESET. Any other non-null error string
                // becomes the exception message unchanged.
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string3 != null) {
                    throw new IOException(string3);
                }
                // A Bundle without any of the three keys is logged with a stack trace and then
                // reported the same way as a null Bundle.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    @Override // com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener
    public final void onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus fyberInitStatus) {
        dte.b((dtx.dta) this.wrapped, fyberInitStatus);
    }

    /**
     * Kinds 23, 25 and 26 each pick a different mediation view builder. Any other kind treats
     * wrapped as a PAGNativeAd.
     */
    @Override
    public final View a(Context context) {
        switch (this.kind) {
            case 23:
                return b0_2.b((b0_2) this.wrapped, context);
            case 25:
                return com.yandex.mobile.ads.mediation.google.m_2.c((y1) this.wrapped, context);
            case 26:
                return com.yandex.mobile.ads.mediation.google.m_2.b((x1_2) this.wrapped, context);
            default:
                return pap.b((PAGNativeAd) this.wrapped, context);
        }
    }

    /**
     * Kind 0 calls b on the wrapped u7. Any other kind passes wrapped to the static y8_2.a.
     */
    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                ((u7) this.wrapped).b();
                break;
            default:
                y8_2.a((y8_2) this.wrapped);
                break;
        }
    }

    @Override
    public final void a(com.my.target.t_2 ad, com.my.target.m_2 adData) {
        ((BaseInterstitialAd) this.wrapped).a((t4_2) ad, adData);
    }

    /**
     * The three untyped arguments are cast to q2, Boolean and b3_2 before forwarding, so wrong
     * types throw ClassCastException.
     */
    @Override
    public final void a(Object item, Object flag, Object data) {
        ((l2) this.wrapped).b((q2) item, (Boolean) flag, (b3_2) data);
    }

    @Override
    public final void a(List list) {
        ((n0_2) this.wrapped).b(list);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        com.vungle.ads.internal.platform.a_2.b((com.vungle.ads.internal.platform.a_2) this.wrapped, (AppSetIdInfo) obj);
    }

    /**
     * Only the default branch uses the task. Kind 12 completes a task source with null, which does
     * nothing if it is already complete. Kind 13 cancels the future without interrupting it if it
     * is already running.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 11:
                g0_2.a((Intent) this.wrapped);
                break;
            case 12:
                ((j0_2) this.wrapped).b.trySetResult(null);
                break;
            case 13:
                ((ScheduledFuture) this.wrapped).cancel(false);
                break;
            default:
                i0_2.b.b((i0_2.c) this.wrapped, task);
                break;
        }
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        m0_2.a((m0_2) this.wrapped, billingResult, list);
    }

    /**
     * Kind 28 expects an AdmobInterstitialLoader and any other kind an AdmobOpenLoader. Both store
     * the currency code and value in micros on the controller, then post an i0_2 built with 19 or
     * 20 to its handler.
     */
    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 28:
                ads.AdController adController = ((ads.AdmobInterstitialLoader) this.wrapped);
                adController.getClass();
                try {
                    // The fields are assigned before the post, so they already hold this event's
                    // values when anything posted runs. Exceptions are printed and swallowed, so
                    // the caller of the listener never sees them.
                    adController.currencyCode = adValue.getCurrencyCode();
                    adController.valueMicros = adValue.getValueMicros();
                    adController.handler.post(new com.google.firebase.messaging.i0_2(adController, 19));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                ads.AdController adController2 = ((ads.AdmobOpenLoader) this.wrapped);
                adController2.getClass();
                try {
                    adController2.currencyCode = adValue.getCurrencyCode();
                    adController2.valueMicros = adValue.getValueMicros();
                    adController2.handler.post(new com.google.firebase.messaging.i0_2(adController2, 20));
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
        }
    }
}
