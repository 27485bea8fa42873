/*
 * Records the outcome of a report HTTP request: retry count, result code, message, report type and
 * the payload itself. At construction it also snapshots several country signals: the RegionUtils
 * country code, SIM country, network country, IP country and the default locale's country. The
 * index is a hash of the payload's JSON, so it depends only on the payload. reportUrl,
 * finalReportSuccess and aaid are not touched by the constructor. They keep their defaults (null
 * or false) until their setters are called. The EventField ordinals give the serializer its field
 * order, and @Keep protects the class from code shrinking.
 */
package com.mirarex.vpn.base.report.event;

import util.ToastUtils;

import androidx.annotation.Keep;

import region.RegionUtils;

import json.JsonParser;

import serialize.EventField;

import java.util.Locale;

import utils.TimeUtils;

@Keep
public class ReportHttpEvent {
    @EventField(ordinal = 0)
    private String index;
    @EventField(ordinal = 1)
    private String time;
    @EventField(ordinal = 2)
    private int retryCount;
    @EventField(ordinal = 3)
    private String code;
    /**
     * False until setFinalReportSuccess is called.
     */
    @EventField(ordinal = 4)
    private boolean finalReportSuccess;
    @EventField(ordinal = 4)
    private String reportUrl;
    @EventField(ordinal = 5)
    private String msg;
    @EventField(ordinal = 6)
    private String reportType;
    /**
     * Declared as Object, so any payload type fits; its JSON form drives the index.
     */
    @EventField(ordinal = 7)
    private Object param;
    @EventField(ordinal = 8)
    private String currentUserCountry;
    @EventField(ordinal = 9)
    private String simCountryIso;
    @EventField(ordinal = 10)
    private String simNetworkIso;
    @EventField(ordinal = 11)
    private String ipCountry;
    @EventField(ordinal = 12)
    private String localeCountry;
    /**
     * Never set by the constructor, so it stays null unless setAaid is called.
     */
    @EventField(ordinal = 13)
    private String aaid;

    public ReportHttpEvent(int retryCount, String code, String msg, String reportType, Object param) {
        this.retryCount = retryCount;
        this.code = code;
        this.msg = msg;
        this.reportType = reportType;
        this.param = param;
        // Built from the payload alone, so two events for the same payload, for example with retry
        // counts 0 and 2, share one index.
        this.index = ToastUtils.hash(JsonParser.toJson(param));
        this.time = TimeUtils.format(System.currentTimeMillis(), TimeUtils.pattern);
        // The country values are read once here; later changes to SIM, network or IP data do not
        // update an existing event.
        this.currentUserCountry = RegionUtils.getCountryCode();
        this.simCountryIso = RegionUtils.getSimCountry();
        this.simNetworkIso = RegionUtils.getNetworkCountry();
        this.ipCountry = RegionUtils.getIpCountry();
        // Locale.getCountry returns an empty string, not null, when the default locale has no
        // country part.
        this.localeCountry = Locale.getDefault().getCountry();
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
