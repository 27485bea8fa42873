/*
 * Holds one location as Gson maps it from the init reply, with getters and setters and a helper
 * that puts the matching country flag into an ImageView. Gson fills fields by their SerializedName
 * keys, so renaming a Java field does not affect parsing, but changing a key does.
 */
package com.mirarex.vpn.allconnect.bean;

import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;

import app.flag.CountryFlags;

/**
 * A server location of the init config (free or vip list). delay is the measured latency in ms;
 * autoSelect and currentSelect are local list flags.
 */
public class LocationBean {
    @SerializedName("location_id")
    private String locationId;

    @SerializedName("location_name")
    private String locationName;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("node_type")
    private String nodeType;

    @SerializedName("ping_addr")
    private String pingAddr;

    @SerializedName("info")
    private String info;

    @SerializedName("vip")
    private boolean vip;

    /**
     * An absent key leaves 0, which looks the same as a measured zero latency.
     */
    @SerializedName("delay")
    private long delay;

    /**
     * Both flags default to false when their keys are absent from the JSON.
     */
    @SerializedName("auto_select")
    private boolean autoSelect;

    @SerializedName("current_select")
    private boolean currentSelect;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getPingAddr() {
        return pingAddr;
    }

    public void setPingAddr(String pingAddr) {
        this.pingAddr = pingAddr;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public boolean isCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(boolean currentSelect) {
        this.currentSelect = currentSelect;
    }

    /** Shows this location's country flag in the view. */
    public void inflateCountryFlag(ImageView view) {
        // countryCode goes to CountryFlags unchanged, so letter case and a null code are handled
        // by that lookup.
        view.setImageResource(CountryFlags.getFlagResource(countryCode));
    }

    @Override
    public String toString() {
        // pingAddr, info, vip and currentSelect are left out, so two entries differing only in
        // those print alike.
        return "LocationBean{locationId=" + locationId + ", locationName=" + locationName
                + ", countryCode=" + countryCode + ", nodeType=" + nodeType + ", delay=" + delay
                + ", autoSelect=" + autoSelect + "}";
    }
}
