package com.mirarex.vpn.allconnect.bean.promo;

import com.google.gson.annotations.SerializedName;

/**
 * A promoted app (key_promo_list): shown when status is 1 and the app is not installed.
 */
public class PromoBean {
    @SerializedName("package_name")
    private String packageName;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("icon")
    private String icon;

    @SerializedName("btn")
    private String btn;

    @SerializedName("status")
    private int status;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /** Icon image url. */
    public String getIcon() {
        return icon;
    }

    /** Text of the promo button. */
    public String getBtn() {
        return btn;
    }

    public int getStatus() {
        return status;
    }
}
