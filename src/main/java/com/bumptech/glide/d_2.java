package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirarex.vpn.allconnect.bean.update.UpdateBean;
import com.mirarex.vpn.base.bean.IPBean;

import java.util.List;
import java.util.UUID;

import json.JsonParser;
import prefs.Prefs;
import util.AppContext;

/**
 * App helpers R8 left under this name (not Glide): analytics events, the install's uuid, the
 * ipinfo answer parser, a child-view lookup, the cached update config and the per-app list fill.
 */
public final class d_2 {

    /** The update config (UpdateBean) once MainActivity has parsed it; null before. */
    public static UpdateBean b_4;

    private d_2() {
    }

    /** Analytics event with the device info (country, language, ISP, carrier, network, SDK). */
    public static void v(String event) {
        e.I(event);
    }

    /** Plain analytics event, without parameters. */
    public static void w(String event) {
        try {
            FirebaseAnalytics.getInstance(AppContext.get()).logEvent(event, new Bundle());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** This install's id: a random UUID made on first use and kept in Prefs. */
    public static synchronized String p() {
        String uuid = Prefs.getString("key_uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            Prefs.putString("key_uuid", uuid);
        }
        return uuid;
    }

    /** Parses an ipinfo answer; a body that is not one throws. */
    public static IPBean y(String body) {
        IPBean bean = JsonParser.fromJson(IPBean.class, body);
        if (bean == null) {
            throw new IllegalArgumentException("not an ip info answer");
        }
        return bean;
    }

    /** The child of root with the id, or null. */
    public static View y(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * Completes the rows of the per-app routing list: an app without a label or icon gets them
     * from the PackageManager; apps no longer installed are left as they are. The selection is not
     * touched, and allSelected (the select-all box) does not change the fill.
     */
    public static void N(Context context, List<model.AppInfo> apps, boolean allSelected) {
        PackageManager pm = context.getPackageManager();
        for (model.AppInfo app : apps) {
            if (app.label != null && app.icon != null) {
                continue;
            }
            try {
                ApplicationInfo info = pm.getApplicationInfo(app.packageName, 0);
                if (app.label == null) {
                    app.label = info.loadLabel(pm).toString();
                }
                if (app.icon == null) {
                    app.icon = info.loadIcon(pm);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
