package com.google.android.gms.internal.measurement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import prefs.Prefs;

/**
 * The app lists of the routing screen (AppsRouterActivity): i() the apps chosen for the tunnel,
 * j() the apps excluded from it.
 */
public class b9_2 {

    public static List<String> i() {
        ArrayList<String> apps = new ArrayList<>();
        for (String pkg : Prefs.getString("key_allow_app_list_2460", "").split(",")) {
            if (!TextUtils.isEmpty(pkg)) {
                apps.add(pkg);
            }
        }
        return apps;
    }

    /** The routing screen saves no excluded apps: with every app chosen none is excluded. */
    public static List<String> j() {
        return new ArrayList<>();
    }
}
