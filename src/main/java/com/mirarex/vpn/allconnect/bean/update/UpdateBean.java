package com.mirarex.vpn.allconnect.bean.update;

import com.google.gson.annotations.SerializedName;

/**
 * App update config (key_app_update_config). appStatus 0: no update; 2: this app must be replaced
 * by the app in appConfig; any other non-zero value: update when that app is not installed.
 */
public class UpdateBean {
    @SerializedName("app_status")
    public int appStatus;

    @SerializedName("app_config")
    public AppConfig appConfig;

    /** The app to install. */
    public static class AppConfig {
        @SerializedName("package_name")
        public String packageName;
    }
}
