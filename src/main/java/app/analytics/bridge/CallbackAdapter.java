/*
 * A single adapter class implements callback interfaces from several bundled libraries. Each
 * instance holds two untyped captured objects and a kind code. When a caller invokes an interface
 * method, the method casts first and second to the types its branch expects and forwards them to a
 * helper. Only some methods switch on kind; the rest always use one fixed pairing. The class never
 * checks its captured objects, so a kind that does not fit the objects stored ends in a
 * ClassCastException at the cast.
 */
package app.analytics.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.chartboost.sdk.impl.y7_2;
import com.chartboost.sdk.impl.y_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.maticoo.sdk.video.exo.C0;
import com.maticoo.sdk.video.exo.W0;
import com.maticoo.sdk.video.exo.analytics.c;
import com.maticoo.sdk.video.exo.analytics.e;
import com.maticoo.sdk.video.exo.j0_2;
import com.maticoo.sdk.video.exo.source.T;
import com.maticoo.sdk.video.exo.trackselection.h_2;
import com.maticoo.sdk.video.exo.trackselection.m_2;
import com.maticoo.sdk.video.exo.trackselection.p_2;
import com.maticoo.sdk.video.exo.util.n_2;
import com.maticoo.sdk.video.exo.util.q_2;
import com.maticoo.sdk.video.exo.util.r_2;
import com.maticoo.sdk.video.exo.w0_2;
import com.maticoo.sdk.video.exo.y0_2;
import com.my.target.l_2;
import com.my.target.nativeads.NativeAdLoader;
import com.my.target.nativeads.NativeBannerAdLoader;
import com.my.target.o7_2;
import com.my.target.t_2;
import com.yandex.div.core.expression.local.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.M9;
import io.appmetrica.analytics.impl.Ye;
import io.appmetrica.analytics.impl.ep;

import java.util.List;

import app.callback.ResultListener;
import app.callback.Supplier;
import app.hub.LibraryVersion;
import app.util2.TitledDialogBinding;
import components.ComponentSpec;
import components.InstanceFactory;

public final class CallbackAdapter implements l_2.b, ActivationBarrierCallback, InstanceFactory, StoredValueProvider, ResultListener, m_2, TabTitlesLayoutView.OnScrollChangedListener, y7_2.b, q_2, r_2 {

    /**
     * Each switching method checks only its own codes: 0 in the ad loader callback, 3 in create, 6
     * in track selection, and 10 to 14 and 16 to 18 in the event forwarder. Every other value goes
     * to that method's default branch.
     */
    public final int kind;

    /**
     * The type that first and second must have depends on kind and on which interface method is
     * called.
     */
    public final Object first;

    public final Object second;

    public CallbackAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public List a(int groupIndex, T trackGroups, int[] tracks) {
        switch (this.kind) {
            case 6:
                return p_2.a((h_2) first, (int[]) second, groupIndex, trackGroups, tracks);
            default:
                return p_2.a((h_2) first, (String) second, groupIndex, trackGroups, tracks);
        }
    }

    @Override
    public Object create(TitledDialogBinding bundle) {
        switch (this.kind) {
            // Wraps the component factory call in a trace section named by first. The finally
            // block ends the section even when the factory throws, which keeps begin and end
            // paired on this thread.
            case 3:
                String str = (String) first;
                ComponentSpec component = (ComponentSpec) second;
                try {
                    Trace.beginSection(str);
                    return component.factory.create(bundle);
                } finally {
                    Trace.endSection();
                }
            default:
                // Every other kind reads one string from the Context in the bundle, chosen by the
                // b code of second, and wraps it in a LibraryVersion with first as the name.
                Context context = (Context) bundle.get(Context.class);
                String value;
                switch (((ep) second).b) {
                    case 6:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // If getApplicationInfo returns null, the value is an empty string.
                        value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 7:
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // get an empty string.
                        value = appInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(appInfo.minSdkVersion) : "";
                        break;
                    case 8:
                        int i = Build.VERSION.SDK_INT;
                        // Features are checked in the order television, watch, automotive,
                        // embedded, and the first one present wins. A device that reports both
                        // television and watch gives "tv". Embedded is checked only from API 26,
                        // and with no match the value is empty.
                        value = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        break;
                    default:
                        // getInstallerPackageName returns null when no installer is recorded,
                        // which gives an empty string. Otherwise the name passes through
                        // FirebaseCommonRegistrar.a.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        value = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                }

                return new LibraryVersion((String) first, value);
        }
    }

    /**
     * Ignores kind and passes the same result to first and then second. If the first listener
     * throws, the second is not called.
     */
    @Override
    public void onResult(Supplier supplier) {
        ((ResultListener) this.first).onResult(supplier);
        ((ResultListener) this.second).onResult(supplier);
    }

    /**
     * Ignores kind and resolves name s through ExpressionsRuntimeProvider.a, using the captured
     * provider and error collector.
     */
    public Object d(String s) {
        return ExpressionsRuntimeProvider.a((ExpressionsRuntimeProvider) this.first, (ErrorCollector) this.second, s);
    }

    @Override
    public void onWaitFinished() {
        // Ignores kind and hands both captured objects to Ye.a once the barrier wait ends.
        Ye.a((Ye) first, (M9) second);
    }

    @Override
    public void a() {
        y_2.a((y_2) first, (com.chartboost.sdk.internal.Model.a_2) second);
    }

    @Override
    public void a(t_2 ad, com.my.target.m_2 adLoadListener) {
        // Kind 0 calls NativeAdLoader's instance method, and every other kind calls
        // NativeBannerAdLoader's static a. Both branches cast ad to o7_2, so only that engine type
        // is accepted.
        switch (kind) {
            case 0:
                NativeAdLoader loader = (NativeAdLoader) this.first;
                l_2 adConfig = (l_2) this.second;
                o7_2 nativeAdEngine = (o7_2) ad;
                loader.a(adConfig, nativeAdEngine, adLoadListener);
                return;
            default:
                NativeBannerAdLoader loader2 = (NativeBannerAdLoader) this.first;
                l_2 adConfig2 = (l_2) this.second;
                o7_2 nativeAdEngine2 = (o7_2) ad;
                NativeBannerAdLoader.a(loader2, adConfig2, nativeAdEngine2, adLoadListener);
                return;
        }
    }


    @Override
    public void a(Object obj) {
        // Forwards one event to listener obj. Kind picks the type that second is cast to, and that
        // type chooses the e.a overload. Kind 15 is not listed, so it takes the default source
        // branch together with any other unlisted kind.
        switch (this.kind) {
            case 10: {
                List eventData = (List) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) first, eventData, listener);
                break;
            }
            case 11: {
                w0_2 eventData = (w0_2) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) first, eventData, listener);
                break;
            }
            case 12: {
                y0_2 eventData = (y0_2) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) first, eventData, listener);
                break;
            }
            case 13: {
                com.maticoo.sdk.video.exo.video.y_2 eventData = (com.maticoo.sdk.video.exo.video.y_2) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) first, eventData, listener);
                break;
            }
            case 14: {
                W0 eventData = (W0) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) first, eventData, listener);
                break;
            }
            case 16: {
                com.maticoo.sdk.video.exo.text.d_2 eventData = (com.maticoo.sdk.video.exo.text.d_2) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) first, eventData, listener);
                break;
            }
            case 17: {
                j0_2 eventData = (j0_2) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) first, eventData, listener);
                break;
            }
            case 18: {
                com.maticoo.sdk.video.exo.metadata.c eventData = (com.maticoo.sdk.video.exo.metadata.c) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) this.first, eventData, listener);
                return;
            }
            default: {
                com.maticoo.sdk.video.exo.source.p_2 eventData = (com.maticoo.sdk.video.exo.source.p_2) this.second;
                c listener = (c) obj;
                e.a((com.maticoo.sdk.video.exo.analytics.a_2) first, eventData, listener);
            }
        }
    }

    @Override
    public void a(Object obj, n_2 flagSet) {
        // Ignores kind: first must be an e, second a C0 player and obj the listener. The flag set
        // passes through unchanged.
        C0 player = (C0) this.second;
        c listener = (c) obj;
        ((e) first).a(player, listener, flagSet);
    }


}
