/*
 * Holds the values sent when a subscription is reported: app and device details, network location,
 * and the purchase record. Every field is a String, including price, times and the auto-renew
 * flag, so callers must turn numbers and booleans into text before setting them. Fields whose
 * report name differs from the Java name carry a @FieldName with the snake_case name. @Keep stops
 * code shrinking from renaming or removing the fields and accessors. No field is checked, so any
 * value left unset stays null.
 */
package com.norvitix.vpn.base.report.param;

import androidx.annotation.Keep;

import json.FieldName;

/**
 * 类说明：上报订阅开启的参数
 */
@Keep
public class SubsParam {
    /**
     * Kept as an opaque string; the code gives it no meaning.
     */
    private String pk;
    private String ver;                 //app版本号
    private String lang;                //当前语言
    private String uuid;
    private String ip;
    private String country;
    private String isp;
    /**
     * The only field with a default, so currency is "USD" unless setCurrency replaces it.
     */
    private String currency = "USD";
    private String price;//价格
    /**
     * Here the annotation pairs the field with auto_renewing, the same snake_case style the event
     * beans in this package use as JSON keys; fields without it, such as pk or sku, keep their
     * Java names.
     */
    @FieldName(name = "auto_renewing")
    private String autoRenewing;//是否自动续费
    @FieldName(name = "order_id")
    private String orderId;//订单ID
    @FieldName(name = "purchase_token")
    private String purchaseToken;//购买token凭证
    @FieldName(name = "purchase_time")
    private String purchaseTime;//购买时间
    /**
     * Install and update times are stored as text, so their format is whatever the caller
     * supplies.
     */
    @FieldName(name = "first_install_time")
    private String firstInstallTime;
    @FieldName(name = "last_update_time")
    private String lastUpdateTime;
    /**
     * Holds the SDK level as a string, for example "33" and not the int 33.
     */
    @FieldName(name = "android_sdk")
    private String androidSdk;
    private String sku;
    private String trial;
    @FieldName(name = "from_page")
    private String fromPage;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Replaces the "USD" default with no check, so passing null clears it.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Any string is accepted; nothing here limits the value to true/false or a fixed set.
     */
    public String getTrial() {
        return trial;
    }

    public void setTrial(String trial) {
        this.trial = trial;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getAndroidSdk() {
        return androidSdk;
    }

    public void setAndroidSdk(String androidSdk) {
        this.androidSdk = androidSdk;
    }

    public String getAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(String autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }
}
