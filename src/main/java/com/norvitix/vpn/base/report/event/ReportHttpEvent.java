/*
 * Records one report HTTP attempt. The constructor keeps the retry count, code, message, report
 * type and payload, hashes a_2.q(payload) into an index and formats the current time with
 * MmkvStore.dateFormat. It also snapshots four country values and the stored aaid from MmkvStore,
 * plus the default locale's country. reportUrl and finalReportSuccess are left for the caller to
 * fill in through their setters, and nothing is recomputed after construction.
 */
package com.norvitix.vpn.base.report.event;

import androidx.annotation.Keep;

import c3.a_2;

import d3.b_2;

import hash.HashUtils;

import java.util.Locale;

import prefs.MmkvStore;

import utils.StatsReporter;

@Keep
public class ReportHttpEvent {

    @b_2(ordinal = 0)
    private String index;

    @b_2(ordinal = 1)
    private String time;

    /**
     * Kept exactly as passed; the class does not count retries itself.
     */
    @b_2(ordinal = 2)
    private int retryCount;

    @b_2(ordinal = 3)
    private String code;

    @b_2(ordinal = 5)
    private String msg;

    /**
     * Not set by the constructor, so it stays null until setReportUrl is called.
     */
    @b_2(ordinal = 4)
    private String reportUrl;

    /**
     * Starts false and only becomes true through setFinalReportSuccess.
     */
    @b_2(ordinal = 4)
    private boolean finalReportSuccess;

    @b_2(ordinal = 6)
    private String reportType;

    /**
     * Typed Object so any payload can be attached. The index is derived from it, but setParam does
     * not refresh the index.
     */
    @b_2(ordinal = 7)
    private Object param;

    @b_2(ordinal = 8)
    private String currentUserCountry;

    @b_2(ordinal = 9)
    private String simCountryIso;

    @b_2(ordinal = 10)
    private String simNetworkIso;

    @b_2(ordinal = 11)
    private String ipCountry;

    @b_2(ordinal = 12)
    private String localeCountry;

    @b_2(ordinal = 13)
    private String aaid;

    public ReportHttpEvent(int retryCount, String code, String msg, String reportType, Object param) {
        this.retryCount=retryCount;
        this.code=code;
        this.msg=msg;
        this.reportType=reportType;
        this.param=param;
        this.index= HashUtils.hash(a_2.q(param));
        this.time= StatsReporter.format(System.currentTimeMillis(), MmkvStore.dateFormat);
        // These values are read once here, so later changes in MmkvStore do not reach an event
        // that already exists.
        this.currentUserCountry= MmkvStore.getUserCountry();
        this.simCountryIso= MmkvStore.getSimCountryIso();
        this.simNetworkIso= MmkvStore.getSimNetworkIso();
        this.ipCountry= MmkvStore.getIpCountry();
        // Locale.getCountry returns an empty string when the default locale has no country, so
        // this may be empty rather than null.
        this.localeCountry= Locale.getDefault().getCountry();
        // Null when no value has been stored under pref_key_aaid.
        this.aaid= MmkvStore.getString("pref_key_aaid",null);
    }

    public String getAaid() {
        return aaid;
    }

    public String getCode() {
        return code;
    }

    public String getCurrentUserCountry() {
        return currentUserCountry;
    }

    public String getIndex() {
        return index;
    }

    public String getIpCountry() {
        return ipCountry;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public String getMsg() {
        return msg;
    }

    public Object getParam() {
        return param;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

    public String getSimNetworkIso() {
        return simNetworkIso;
    }

    public String getTime() {
        return time;
    }

    public boolean isFinalReportSuccess() {
        return finalReportSuccess;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentUserCountry(String currentUserCountry) {
        this.currentUserCountry = currentUserCountry;
    }

    public void setFinalReportSuccess(boolean finalReportSuccess) {
        this.finalReportSuccess = finalReportSuccess;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIpCountry(String ipCountry) {
        this.ipCountry = ipCountry;
    }

    public void setLocaleCountry(String localeCountry) {
        this.localeCountry = localeCountry;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSimCountryIso(String simCountryIso) {
        this.simCountryIso = simCountryIso;
    }

    public void setSimNetworkIso(String simNetworkIso) {
        this.simNetworkIso = simNetworkIso;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
