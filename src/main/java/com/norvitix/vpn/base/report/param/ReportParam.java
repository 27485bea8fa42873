/*
 * Holds the fields of a connection report as strings, with plain getters and setters and no
 * checks, so every field is null until set. DisconnectReportParam.createFromConnectParam reads the
 * device, app and server fields from an instance of this class. Those fields must be filled before
 * that call for their values to reach the disconnect report. The connection-only fields, such as
 * connResult, errorMsg, the index counters and connConsumeTime, stay with this class.
 */
package com.norvitix.vpn.base.report.param;

import androidx.annotation.Keep;

import f.a.a.h.b;

@Keep
public class ReportParam {
    /**
     * pk, ver, lang, uuid, ip, country and isp have no b annotation and are all copied into
     * DisconnectReportParam.
     */
    private String pk;

    private String ver; // app版本号

    private String lang; // 当前语言

    private String uuid;

    private String ip;

    private String country;

    private String isp; // 互联网服务提供商

    /**
     * These b name strings match those on the same fields of DisconnectReportParam, including
     * con_protocol on the next field. Keep both classes in step when renaming one.
     */
    @b(name = "conn_type")
    private String connType;

    @b(name = "con_protocol")
    private String connProtocol;

    @b(name = "conn_ip")
    private String connIP;

    @b(name = "conn_port")
    private String connPort;

    @b(name = "conn_country_name")
    private String connCountryName;

    @b(name = "conn_ping")
    private String connPing;

    /**
     * Held as text like every other field, so a numeric count must be turned into a String by the
     * caller before setting it.
     */
    @b(name = "conn_index")
    private String connIndex; // 连接第几次

    /**
     * This field and the next two are not copied by createFromConnectParam, so they never appear
     * in a disconnect report built from this object.
     */
    @b(name = "ads_launch_index")

    private String launchAdsIndex; // 本次开屏广告是第几个

    @b(name = "ads_conn_index")

    private String connAdsIndex; // 本次连接广告是第几个

    @b(name = "conn_result")

    private String connResult; // 本次 vpn 连接结果

    @b(name = "error_msg")
    private String errorMsg; // 失败时，存储捕获到的错误信息

    /**
     * Copied into DisconnectReportParam together with lastUpdateTime.
     */
    @b(name = "first_install_time")
    private String firstInstallTime;

    @b(name = "last_update_time")
    private String lastUpdateTime;

    @b(name = "conn_consume_time")
    private String connConsumeTime; // 本次连接耗时

    public String getConnAdsIndex() {
        return connAdsIndex;
    }

    public String getConnConsumeTime() {
        return connConsumeTime;
    }

    public String getConnCountryName() {
        return connCountryName;
    }

    public String getConnIP() {
        return connIP;
    }

    public String getConnIndex() {
        return connIndex;
    }

    public String getConnPing() {
        return connPing;
    }

    public String getConnPort() {
        return connPort;
    }

    public String getConnProtocol() {
        return connProtocol;
    }

    public String getConnResult() {
        return connResult;
    }

    public String getConnType() {
        return connType;
    }

    public String getCountry() {
        return country;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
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

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLaunchAdsIndex() {
        return launchAdsIndex;
    }

    public String getPk() {
        return pk;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return ver;
    }

    public void setConnAdsIndex(String str) {
        this.connAdsIndex = str;
    }

    /**
     * Only this setter writes the field; the disconnect report has its own connDuration instead.
     */
    public void setConnConsumeTime(String str) {
        this.connConsumeTime = str;
    }

    public void setConnCountryName(String str) {
        this.connCountryName = str;
    }

    public void setConnIP(String str) {
        this.connIP = str;
    }

    public void setConnIndex(String str) {
        this.connIndex = str;
    }

    public void setConnPing(String str) {
        this.connPing = str;
    }

    public void setConnPort(String str) {
        this.connPort = str;
    }

    public void setConnProtocol(String str) {
        this.connProtocol = str;
    }

    public void setConnResult(String str) {
        this.connResult = str;
    }

    public void setConnType(String str) {
        this.connType = str;
    }

    public void setCountry(String str) {
        this.country = str;
    }

    /**
     * Only this setter writes errorMsg and nothing here clears it, so a reused instance keeps an
     * earlier message until it is overwritten.
     */
    public void setErrorMsg(String str) {
        this.errorMsg = str;
    }

    public void setFirstInstallTime(String str) {
        this.firstInstallTime = str;
    }

    public void setIp(String str) {
        this.ip = str;
    }

    public void setIsp(String str) {
        this.isp = str;
    }

    public void setLang(String str) {
        this.lang = str;
    }

    public void setLastUpdateTime(String str) {
        this.lastUpdateTime = str;
    }

    public void setLaunchAdsIndex(String str) {
        this.launchAdsIndex = str;
    }

    /**
     * Read by createFromConnectParam, so it must be set before that call to reach the disconnect
     * report.
     */
    public void setPk(String str) {
        this.pk = str;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }

    public void setVer(String str) {
        this.ver = str;
    }
}
