/*
 * Holds two untyped values and, when run, casts them to the types the kind code requires and
 * passes them to one of thirty calls. The general constructor takes kind first; the second
 * constructor fixes kind 25 and takes its values in the order u0_2.a receives them. Pairing a kind
 * with values of the wrong types throws ClassCastException only at run time, not when the Runnable
 * is built or posted.
 */
package app.dispatch2;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.view.WindowInsets;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.C0;
import com.inmobi.media.H5;
import com.inmobi.media.K8;
import com.inmobi.media.L4;
import com.inmobi.media.M0;
import com.inmobi.media.M5;
import com.inmobi.media.N1;
import com.inmobi.media.N5;
import com.inmobi.media.P1;
import com.inmobi.media.P6;
import com.inmobi.media.R5;
import com.inmobi.media.Sa;
import com.inmobi.media.T0;
import com.inmobi.media.T1;
import com.inmobi.media.Tc;
import com.inmobi.media.V9;
import com.inmobi.media.Va;
import com.inmobi.media.W9;
import com.inmobi.media.Y7;
import com.inmobi.media.Yb;
import com.inmobi.media.b8_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.j8_2;
import com.inmobi.media.k7;
import com.inmobi.media.m6_2;
import com.inmobi.media.n1_2;
import com.inmobi.media.o1_2;
import com.inmobi.media.pc_2;
import com.inmobi.media.t3_2;
import com.inmobi.media.tc_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.x7;
import com.inmobi.media.y7_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.maticoo.sdk.video.exo.extractor.I;
import com.maticoo.sdk.video.exo.source.F;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.callbacks.ResultCallback;

public final class MultiActionRunnable implements Runnable {

    public final int kind;

    public final Object first;
    public final Object second;

    public MultiActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 both call C0.a and differ only in the cast of second, JSONObject
                // versus Yb, so the kind code is what chooses the overload.
                C0.a((C0) first, (JSONObject) this.second);
                return;
            case 1:
                C0.a((C0) first, (Yb) this.second);
                return;
            case 2:
                H5.a((H5) first, (j8_2) this.second);
                return;
            case 3:
                // Kind 3 casts first to Y7 and second to b8_2 but calls K8.a, so the owning class
                // differs from both argument types.
                K8.a((Y7) first, (b8_2) this.second);
                return;
            case 4:
                // ApplicationExitInfo is a platform class from API level 30, so kind 4 is only
                // meaningful on such devices.
                M0.a((M0) first, (ApplicationExitInfo) this.second);
                return;
            case 5:
                M5.a((M5) first, (P1) this.second);
                return;
            case 6:
                // In kinds 6 and 9 the instance of the owning class travels in second, not first.
                P6.a((N1) first, (P6) this.second);
                return;
            case 7:
                // Kind 7 takes a raw LinkedHashMap as first, with no key or value types checked
                // here.
                R5.a((LinkedHashMap) first, (N5) this.second);
                return;
            case 8:
                Sa.a((Sa) first, (Va) this.second);
                return;
            case 9:
                T0.a((Context) first, (T0) this.second);
                return;
            case 10:
                W9.a((ResultCallback) first, (V9) this.second);
                return;
            case 11:
                // d1_2.b receives a k_2 as first and a String as second.
                com.inmobi.media.d1_2.b((com.inmobi.media.k_2) first, (String) this.second);
                return;
            case 12:
                f2_2.a((T1) first, (L4) this.second);
                return;
            case 13:
                k7.a((k7) first, (Tc) this.second);
                return;
            case 14:
                m6_2.a((m6_2) first, (Context) this.second);
                return;
            case 15:
                o1_2.a((o1_2) first, (InMobiAudio) this.second);
                return;
            case 16:
                // pc_2.a receives second uncast, so any object type is accepted at this point.
                pc_2.a((pc_2) first, this.second);
                return;
            case 17:
                // Kinds 17 to 19 all go to t3_2 with a Context as second; the type of first
                // (Integer, WindowInsets or LinkedHashMap) selects the overload, and kind 18 uses
                // t3_2.b.
                t3_2.a((Integer) first, (Context) this.second);
                return;
            case 18:
                t3_2.b((WindowInsets) first, (Context) this.second);
                return;
            case 19:
                t3_2.a((LinkedHashMap) first, ((Context) this.second));
                return;
            case 20:
                // Kinds 20 to 24 all call tc_2.a, with the overload fixed by the cast of second:
                // n1_2, Yb, String, byte[] or AdMetaInfo.
                tc_2.a((tc_2) first, (n1_2) this.second);
                return;
            case 21:
                tc_2.a((tc_2) first, (Yb) this.second);
                return;
            case 22:
                tc_2.a((tc_2) first, (String) this.second);
                return;
            case 23:
                tc_2.a((tc_2) first, (byte[]) this.second);
                return;
            case 24:
                tc_2.a((tc_2) first, (AdMetaInfo) this.second);
                return;
            case 25:
                // Kind 25 is the only case whose call takes second before first.
                com.inmobi.media.u0_2.a((x7) this.second, (C0) first);
                return;
            case 26:
                w5_2.a((w5_2) first, (com.inmobi.media.q0) this.second);
                return;
            case 27:
                // Kind 27 passes first uncast, as a plain Object.
                y7_2.a(first, (y7_2) this.second);
                return;

            case 28:
                // Kind 28 calls InMobiSdk.c with a listener as first and a String as second.
                InMobiSdk.c((SdkInitializationListener) first, (String) this.second);
                return;

            // Every kind above 28 or below 0 calls b on first as an F instance, with second cast
            // to I.
            default:
                ((F) first).b((I) this.second);
        }
    }

    /**
     * Convenience constructor that fixes kind 25 and takes its arguments in the same x7-then-C0
     * order that u0_2.a uses.
     */
    public MultiActionRunnable(x7 second, C0 first) {
        this.kind = 25;
        this.second = second;
        this.first = first;
    }
}
