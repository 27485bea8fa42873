/*
 * Holds the fields of a disconnect report as strings, with plain getters and setters and no
 * checks, so every field is null until set. createFromConnectParam builds an instance from a
 * ReportParam by copying the device, app and server fields the two classes share. It leaves
 * connDuration, rxBytes and txBytes for the caller to set afterwards. Several fields carry a b
 * annotation with a snake_case name string that matches the one on the same field of ReportParam.
 */
package com.norvitix.vpn.base.report.param;

import androidx.annotation.Keep;

import f.a.a.h.b;

/**
 * Keep asks the Android build's shrinker to retain this class rather than remove or rename it.
 */
@Keep
public class DisconnectReportParam {
    private String pk;

    private String ver; // app版本号

    private String lang; // 当前语言

    private String uuid;

    private String ip;

    private String country;

    private String isp; // 互联网服务提供商

    /**
     * These b name strings match the ones on ReportParam's matching fields, including con_protocol
     * on the next field. Changing one side alone gives the two classes different names for the
     * same field.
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

    @b(name = "first_install_time")
    private String firstInstallTime;

    @b(name = "last_update_time")
    private String lastUpdateTime;

    /**
     * Like rxBytes and txBytes, this field is only written by its own setter, never by
     * createFromConnectParam.
     */
    @b(name = "conn_duration")
    private String connDuration; // 连接时长

    @b(name = "tx")
    private String rxBytes; // 下载流量（字节）

    @b(name = "rx")
    private String txBytes; // 上传流量（字节）

    /**
     * Copies fifteen fields by reference. Strings are immutable, so a later setter call on either
     * object does not change the other. connDuration, rxBytes and txBytes stay null until their
     * setters are called. ReportParam's connIndex, ad indexes, connResult, errorMsg and
     * connConsumeTime are not carried over. A null reportParam throws NullPointerException at the
     * first getter.
     */
    public static DisconnectReportParam createFromConnectParam(ReportParam reportParam) {
        DisconnectReportParam param = new DisconnectReportParam();
        param.setPk(reportParam.getPk());
        param.setVer(reportParam.getVer());
        param.setLang(reportParam.getLang());
        param.setUuid(reportParam.getUuid());
        param.setIp(reportParam.getIp());
        param.setCountry(reportParam.getCountry());
        param.setIsp(reportParam.getIsp());
        param.setConnType(reportParam.getConnType());
        param.setConnProtocol(reportParam.getConnProtocol());
        param.setConnIP(reportParam.getConnIP());
        param.setConnPort(reportParam.getConnPort());
        param.setConnCountryName(reportParam.getConnCountryName());
        param.setConnPing(reportParam.getConnPing());
        param.setFirstInstallTime(reportParam.getFirstInstallTime());
        param.setLastUpdateTime(reportParam.getLastUpdateTime());
        return param;
    }

    public String getConnCountryName() {
        return connCountryName;
    }

    public String getConnDuration() {
        return connDuration;
    }

    public String getConnIP() {
        return connIP;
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

    public String getConnType() {
        return connType;
    }

    public String getCountry() {
        return country;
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

    public String getPk() {
        return pk;
    }

    public String getRxBytes() {
        return rxBytes;
    }

    public String getTxBytes() {
        return txBytes;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return ver;
    }

    public void setConnCountryName(String str) {
        this.connCountryName = str;
    }

    /**
     * Must be called separately after createFromConnectParam, or the duration stays null in the
     * report.
     */
    public void setConnDuration(String str) {
        this.connDuration = str;
    }

    public void setConnIP(String str) {
        this.connIP = str;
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

    public void setConnType(String str) {
        this.connType = str;
    }

    public void setCountry(String str) {
        this.country = str;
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

    public void setPk(String str) {
        this.pk = str;
    }

    /**
     * Set independently of createFromConnectParam, which leaves this field null.
     */
    public void setRxBytes(String str) {
        this.rxBytes = str;
    }

    public void setTxBytes(String str) {
        this.txBytes = str;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }

    public void setVer(String str) {
        this.ver = str;
    }
}
