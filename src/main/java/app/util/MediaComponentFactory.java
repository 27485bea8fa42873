/*
 * Plays many single-method roles in one class, with the int kind fixed at construction choosing
 * the behaviour wherever a method branches. Bundle restoration, card height calculation and the
 * one-argument a(Object) switch on kind, and the remaining methods ignore it. An unlisted kind
 * falls into each switch's default branch instead of failing, so the kind must match the role the
 * instance is used for.
 */
package app.util;

import android.os.Bundle;
import android.view.ViewGroup;

import com.maticoo.sdk.video.exo.A;
import com.maticoo.sdk.video.exo.A0;
import com.maticoo.sdk.video.exo.J0;
import com.maticoo.sdk.video.exo.M;
import com.maticoo.sdk.video.exo.O;
import com.maticoo.sdk.video.exo.O0;
import com.maticoo.sdk.video.exo.P0;
import com.maticoo.sdk.video.exo.R0;
import com.maticoo.sdk.video.exo.S;
import com.maticoo.sdk.video.exo.T0;
import com.maticoo.sdk.video.exo.V;
import com.maticoo.sdk.video.exo.V0;
import com.maticoo.sdk.video.exo.Y;
import com.maticoo.sdk.video.exo.a0_2;
import com.maticoo.sdk.video.exo.analytics.e;
import com.maticoo.sdk.video.exo.b0_2;
import com.maticoo.sdk.video.exo.d0_2;
import com.maticoo.sdk.video.exo.g0_2;
import com.maticoo.sdk.video.exo.h0_2;
import com.maticoo.sdk.video.exo.j0_2;
import com.maticoo.sdk.video.exo.k_2;
import com.maticoo.sdk.video.exo.o_2;
import com.maticoo.sdk.video.exo.t0_2;
import com.maticoo.sdk.video.exo.trackselection.i_2;
import com.maticoo.sdk.video.exo.trackselection.u_2;
import com.maticoo.sdk.video.exo.upstream.cache.l_2;
import com.maticoo.sdk.video.exo.util.f;
import com.maticoo.sdk.video.exo.util.n_2;
import com.maticoo.sdk.video.exo.util.q_2;
import com.maticoo.sdk.video.exo.util.r_2;
import com.maticoo.sdk.video.guava.T;
import com.maticoo.sdk.video.guava.Z0;
import com.yandex.div.internal.widget.tabs.DynamicCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;
import com.yandex.div.internal.widget.tabs.MaxCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout;

import callbacks.ErrorListener;

public final class MediaComponentFactory implements k_2, l_2, ErrorListener, q_2, Z0, T, HeightCalculatorFactory, r_2 {
    /**
     * Read by a(Bundle), getCardHeightCalculator and a(Object); it cannot change after
     * construction.
     */
    public final int kind;

    public MediaComponentFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Maps kind to a static Bundle factory: kinds 0, 1 and 5 to 22 each have their own case. Kind
     * 17, for example, restores through the offline package's q_2, not the util q_2 this class
     * implements.
     */
    @Override
    public com.maticoo.sdk.video.exo.l_2 a(Bundle bundle) {
        switch (kind) {
            case 0:
                return i_2.a(bundle);
            case 1:
                return u_2.a(bundle);
            case 5:
                return J0.a(bundle);
            case 6:
                return M.a(bundle);
            case 7:
                return O.b(bundle);
            case 8:
                return O0.b(bundle);
            case 9:
                return P0.b(bundle);
            case 10:
                return R0.a(bundle);
            case 11:
                return S.a(bundle);
            case 12:
                return T0.a(bundle);
            case 13:
                return V.a(bundle);
            case 14:
                return V0.a(bundle);
            case 15:
                return Y.a(bundle);
            case 16:
                return a0_2.a(bundle);
            case 17:
                return com.maticoo.sdk.video.exo.offline.q_2.a(bundle);
            case 18:
                return b0_2.a(bundle);
            case 19:
                return d0_2.a(bundle);
            case 20:
                return g0_2.a(bundle);
            case 21:
                return h0_2.a(bundle);
            case 22:
                return j0_2.a(bundle);
            // Catches every unlisted kind, including 2, 3, 4 and anything above 22, so a kind
            // meant for another role, such as 27, still returns an object here.
            default:
                return t0_2.b(bundle);
        }
    }

    @Override
    public String b(com.maticoo.sdk.video.exo.upstream.q_2 dataSpec) {
        return l_2.a(dataSpec);
    }

    @Override
    public Object get() {
        // Builds a fresh o_2 on every call; nothing is cached or shared between calls.
        return new o_2();
    }

    @Override
    public ViewPagerFixedSizeLayout.HeightCalculator getCardHeightCalculator(ViewGroup parent,
            HeightCalculatorFactory.MeasureTabHeightFn measureFn, HeightCalculatorFactory.GetTabCountFn tabCountFn) {
        // Only kind 27 gets the dynamic calculator; every other kind gets MaxCardHeightCalculator.
        switch (kind) {
            case 27:
                return new DynamicCardHeightCalculator(parent, measureFn, tabCountFn);
            default:
                return new MaxCardHeightCalculator(parent, measureFn, tabCountFn);
        }
    }

    @Override
    public Object a_6(Object source) {
        // The cast to f throws ClassCastException for any other source type.
        return new e((f) source);
    }

    @Override
    public void a(Object target) {
        int kind = this.kind;
        // The cast comes before the switch, so a target that is not an A0 fails for every kind.
        A0 listener = (A0) target;
        // Kind 4 hands the listener to the static A.a; every other kind calls onRenderedFirstFrame
        // on it directly.
        switch (kind) {
            case 4:
                A.a(listener);
                return;
            default:
                listener.onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public void a(Object target, n_2 listener) {
        // Ignores kind and forwards both arguments to the static e.a after casting target.
        e.a((com.maticoo.sdk.video.exo.analytics.c) target, listener);
    }

    @Override
    public void onError(Exception exception) {
    }
}
