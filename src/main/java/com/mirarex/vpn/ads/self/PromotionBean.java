/*
 * Holds one self-promotion entry with getters and setters; @Keep stops shrinking tools from
 * removing or renaming it. Two getters compute their values: a click link with a store fallback,
 * and an id built from the image fields.
 */
package com.mirarex.vpn.ads.self;

import android.text.TextUtils;

import androidx.annotation.Keep;

import util.ToastUtils;

@Keep
public class PromotionBean {
    private String bigImage;
    private String clickTrack;
    private String desc;
    private String icon;
    private String imprTrack;
    private String packageName;
    private int showsPreday;
    private int status;
    private String title;

    public String getBigImage() {
        return bigImage;
    }

    /**
     * A null or empty clickTrack falls back to a store details link built from packageName.
     */
    public String getClickTrack() {
        if (TextUtils.isEmpty(clickTrack)) {
            return "https://play.google.com/store/apps/details?id=" + packageName;
        }
        return clickTrack;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The id is ToastUtils.hash of icon and bigImage joined together, so entries with the same two
     * images share an id. A null field joins as the text "null".
     */
    public String getId() {
        return ToastUtils.hash(icon+bigImage);
    }

    public String getImprTrack() {
        return imprTrack;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getShowsPreday() {
        return showsPreday;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setClickTrack(String clickTrack) {
        this.clickTrack = clickTrack;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImprTrack(String imprTrack) {
        this.imprTrack = imprTrack;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The Integer setters unbox into int fields, so a null argument throws NullPointerException.
     * Counts that were never set read as 0.
     */
    public void setShowsPreday(Integer showsPreday) {
        this.showsPreday = showsPreday;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
