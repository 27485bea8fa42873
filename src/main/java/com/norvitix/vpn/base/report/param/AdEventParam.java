/*
 * Bean for one ad event report, with each field named for output by its @FieldName key. It carries
 * the event id, device and app details (uuid, language, country, ISP, Android SDK, app version, IP
 * values), the ad key, floor, placement and server id. It also holds a nested list of
 * AdRequestParam entries under ad_request. The three constants give the event type strings
 * ad_show, ad_click and ad_request.
 */
package com.norvitix.vpn.base.report.param;

import androidx.annotation.Keep;

import json.FieldName;

import java.util.List;

@Keep
public class AdEventParam {

    /**
     * Plain string constants; no setter here checks its argument against them, so any String is
     * accepted.
     */
    public final static String EVENT_TYPE_AD_SHOW = "ad_show";
    public final static String EVENT_TYPE_AD_CLICK = "ad_click";
    public final static String EVENT_TYPE_AD_REQUEST = "ad_request";


    // 定义请求事件识别符
    @FieldName(name = "eventid")
    private String eventId;

    @FieldName(name = "uuid")
    private String uuid;

    @FieldName(name = "lang")
    private String lang;

    @FieldName(name = "country")
    private String country;


    @FieldName(name = "isp")
    private String isp;

    // 请求时间
    @FieldName(name = "ad_request_time")
    private String adRequestTime;

    // Android 系统版本
    @FieldName(name = "android_sdk")
    private String androidSdk;

    // App 版本
    @FieldName(name = "ver")
    private String ver;

    /**
     * The only field with an initial value: it reads "0" until setConnIp is called, while every
     * other field starts null.
     */
    @FieldName(name = "conn_ip")
    private String connIp = "0";

    @FieldName(name = "ip")
    private String ip;

    /**
     * adKey, adFloor and serverId here describe the event as a whole. Each AdRequestParam in
     * adRequestList carries its own fields under the same keys.
     */
    @FieldName(name = "ad_key")
    private String adKey;

    @FieldName(name = "pk")
    private String pk;

    @FieldName(name = "ad_floor")
    private String adFloor;

    @FieldName(name = "ad_place")
    private String adPlace;

    @FieldName(name = "server_id")
    private String serverId;


    /**
     * Starts null. setAdRequestList stores the caller's list reference and getAdRequestList
     * returns that same reference, so later changes the caller makes to the list show up in this
     * object.
     */
    @FieldName(name = "ad_request")
    private List<AdRequestParam> adRequestList;

    public String getAdFloor() {
        return adFloor;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdPlace() {
        return adPlace;
    }

    public List<AdRequestParam> getAdRequestList() {
        return adRequestList;
    }

    public String getAdRequestTime() {
        return adRequestTime;
    }

    public String getAndroidSdk() {
        return androidSdk;
    }

    public String getConnIp() {
        return connIp;
    }

    public String getCountry() {
        return country;
    }

    public String getEventId() {
        return eventId;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public String getLang() {
        return lang;
    }

    public String getPk() {
        return pk;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return ver;
    }

    public void setAdFloor(String adFloor) {
        this.adFloor = adFloor;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAdPlace(String adPlace) {
        this.adPlace = adPlace;
    }

    public void setAdRequestList(List<AdRequestParam> adRequestList) {
        this.adRequestList = adRequestList;
    }

    public void setAdRequestTime(String adRequestTime) {
        this.adRequestTime = adRequestTime;
    }

    public void setAndroidSdk(String androidSdk) {
        this.androidSdk = androidSdk;
    }

    public void setConnIp(String connIp) {
        this.connIp = connIp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

}
