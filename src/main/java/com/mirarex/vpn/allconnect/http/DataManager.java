/*
 * Runs the app's startup work each time onStart is called on this observer, which the constructor
 * registers through b0_2.j.g.a. First it fixes an install-version number in preferences and sends
 * it to Firebase Analytics as a user property. It then starts a background job with an assets
 * directory path and, under a stored flag, re-registers a broadcast receiver and sends a service
 * broadcast. Next it bumps a counter, restores a cached value and schedules delayed tasks on the
 * main-thread handler. When no connection was reported at the start, it also writes a log file,
 * logs device and network details, and may make two IP lookups.
 */
package com.mirarex.vpn.allconnect.http;

import a5.i0_2;
import a5.p0_2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.p_2;

import be.e_2;

import bl.t5_2;

import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.tb0;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirarex.vpn.tls.TlsPlusManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.Serializable;

import jg.m_2;

import kf.a_2;

import lf.g_2;
import lf.j_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import uf.b_2;
import uf.c_2;
import uf.h_2;

import zq.d0_2;
import zq.f_2;
import zq.q0_2;

public class DataManager implements d_2 {

    /**
     * Bound to the main looper, so the posted b_2 and c_2 tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DataManager() {
        b0_2.j.g.a(this);
    }

    @Override
    public void onStart(p_2 owner) {

        a_2.j().getClass();

        try {
            // A stored 0 means no value yet, so the number is worked out only once. For example,
            // with app version 120 and key_guide_first_open false, 119 is saved; a first open
            // saves 120.
            int userInsVer = fg.a_2.c("pref_ins_ver_key", 0);
            if (userInsVer == 0) {
                boolean isFirstOpen = fg.a_2.b("key_guide_first_open", true);
                int appVersion = jg.a_2.e();
                userInsVer = !isFirstOpen ? appVersion - 1 : appVersion;
                fg.a_2.h(userInsVer, "pref_ins_ver_key");
            }
            b5_2.g("userInsVer = " + userInsVer);
            FirebaseAnalytics firebaseAnalytics =
                    FirebaseAnalytics.getInstance(m_2.b());
            firebaseAnalytics.setUserProperty("ins_ver", String.valueOf(userInsVer));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read once here; the same value later decides whether the disconnected-only block near
        // the end runs.
        boolean isConnected = g_2.e();
        b5_2.g("dm start connected = " + isConnected);

        String assetsPath = "";
        Context context = m_2.b();
        if (context != null) {
            File extDir = context.getExternalFilesDir("assets");
            // Falls back to the private app directory when external storage is unavailable. The
            // path stays empty only if there is no context.
            if (extDir == null) {
                extDir = context.getDir("assets", Context.MODE_PRIVATE);
                assetsPath = extDir.getAbsolutePath();
            } else {
                assetsPath = extDir.getAbsolutePath();
            }
        }
        f_2.b(d0_2.a(q0_2.b), null, new of.a_2(assetsPath, null), 3);

        // The receiver and broadcast steps run only when this stored int is exactly 11 and g_2
        // reports DISABLED.
        int dataKeyInt = MMKV.q(TlsPlusManager.c(m_2.b())).e();
        if (dataKeyInt == 11) {
            boolean isDisable = g_2.c() == j_2.DISABLED;
            if (isDisable) {
                g_2 vpnManager = g_2.d();
                Context ctx = vpnManager.b;
                try {
                    // Any earlier receiver is removed first so that two receivers are never
                    // registered at once. An unregister failure is printed and registration goes
                    // on.
                    g_2.e_2 oldReceiver = vpnManager.f;
                    if (oldReceiver != null) {
                        ctx.unregisterReceiver(oldReceiver);
                        vpnManager.f = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g_2.e_2 receiver = vpnManager.new e_2();
                vpnManager.f = receiver;
                // API 33 and above take a separate helper, since registerReceiver accepts export
                // flags from that level on.
                if (Build.VERSION.SDK_INT >= 33) {
                    tb0.b(ctx, receiver, new IntentFilter("com.v2ray.ang.action.activity"));
                } else {
                    ctx.registerReceiver(receiver, new IntentFilter("com.v2ray.ang.action.activity"));
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.v2ray.ang.action.service");
                    // The broadcast is limited to the package that jg.a_2.d() returns.
                    intent.setPackage(jg.a_2.d());
                    intent.putExtra("key", 1);
                    intent.putExtra("content", (Serializable) "");
                    ctx.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        ue.a_2 countManager = ue.a_2.q();
        // Reads the int at key k, defaulting to 0, and stores it plus one; a missing key becomes
        // 1.
        fg.a_2.h(fg.a_2.c(countManager.k, 0) + 1, countManager.k);
        ue.a_2 cacheManager = ue.a_2.q();
        try {
            String cached = ue.a_2.n();
            // Only a non-empty cached string is parsed. If parsing throws, c keeps its old value.
            if (!TextUtils.isEmpty(cached)) {
                cacheManager.c = a0.j_2.m(cached);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // b_2 runs one second later on the main thread.
        handler.postDelayed(new b_2(), 1000);

        ff.a_2.a();

        if (!isConnected) {
            a_2.j().j = true;

            // Writes an empty string to s1_app_<id>.log in the files directory, where the id comes
            // from t5_2.d(), passing false as the last argument.
            jg.f_2.e(new File(m_2.b().getFilesDir(),
                            i0_2.c(new Object[]{t5_2.d()}, 1,
                                    "s1_app_%s.log", "format(format, *args)")),
                    "", false);
            b5_2.g(
                    "uuid = " + t5_2.d());
            b5_2.g(
                    "current country = " + cg.d_2.l());
            b5_2.g(
                    "network type = " + zg.b_2.b());
            b5_2.g(
                    "carrier = " + zg.b_2.a());
            b5_2.g("param = " + kg.a_2.h());
            b5_2.g("ip api = " + fg.a_2.e
                    ("pref_last_ip_api_key_2322"));
            b5_2.g("ip info = " + fg.a_2.e
                    ("pref_last_ip_info_key_2322"));
            // The lookups need a non-empty value from cg.d_2.p() and a false result from p0_2.g.
            if (!TextUtils.isEmpty(cg.d_2.p())) {
                a_2.j().getClass();
                if (p0_2.g(m_2.b())) {
                    b5_2.g("load ip info abort...");
                } else {
                    b5_2.g("start load IpInfo...");
                    OkHttpClient builder = kg.a_2.g();
                    // Both requests are enqueued asynchronously, and each result goes to its own
                    // callback, e_2 or be.f_2.
                    builder.newCall(new Request.Builder().url("http://ip-api.com/json").build()).enqueue(new e_2());
                    builder.newCall(new Request.Builder().url("https://ipinfo.io/json").build()).enqueue(new be.f_2());
                }
            }

            // If this preference flag is set, h_2.d().f() runs at once; otherwise c_2 runs after
            // 1.5 seconds.
            if (fg.a_2.a("l11lllllll")) {
                h_2.d().f();
            } else {
                handler.postDelayed(new c_2(), 1500);
            }
        }

        ug.a_2.a();
    }
}
