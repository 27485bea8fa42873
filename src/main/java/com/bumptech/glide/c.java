package com.bumptech.glide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mirarex.vpn.base.bean.IPApiBean;

import ads.AdController;
import json.JsonParser;
import util.AppContext;

/**
 * App helpers R8 left in this package: remote config instance, carrier name, network type, the
 * ip-api reply parser, the support e-mail and the inline native ad.
 */
public final class c {

    private c() {
    }

    /** The Firebase Remote Config instance. */
    public static FirebaseRemoteConfig s() {
        return FirebaseRemoteConfig.getInstance();
    }

    /** Name of the mobile network operator; "" without a SIM or telephony. */
    public static String j() {
        TelephonyManager manager =
                (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        String name = manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * Transport of the active network: "WIFI", "MOBILE", "ETHERNET", "VPN", "UNKNOWN", or "NONE"
     * without a network.
     */
    public static String p() {
        ConnectivityManager manager =
                (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "NONE";
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
        if (caps == null) {
            return "NONE";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return "VPN";
        }
        return "UNKNOWN";
    }

    /** Parses an ip-api.com answer; throws when the text is not such a JSON object. */
    public static IPApiBean z(String json) {
        IPApiBean bean = JsonParser.fromJson(IPApiBean.class, json);
        if (bean == null) {
            throw new IllegalArgumentException("ip api response is empty");
        }
        return bean;
    }

    /** Opens the user's mail app with a message to the feedback address and the given subject. */
    public static void F(Activity activity, String subject) {
        Uri uri = Uri.parse("mailto:feedback@vpnapp.example?subject=" + Uri.encode(subject));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loaded native ad inside container. False when the ad is no longer valid. The close
     * action stays with the caller's own close control (closeListener is the caller's).
     */
    public static boolean v(AdController adController, ViewGroup container, int layoutIndex,
                            boolean fullScreen, View.OnClickListener closeListener) {
        if (adController == null || !adController.isValid()) {
            return false;
        }
        adController.showIn(container);
        return true;
    }
}
