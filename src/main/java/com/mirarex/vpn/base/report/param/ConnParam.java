/*
 * A mutable holder for one connection report: callers fill it through setters, and a serializer
 * from the json package reads its fields, using the @FieldName name as the key where one is given.
 * No setter validates, converts or defaults its argument, so every value, null included, is stored
 * and returned exactly as passed. The two booleans are the only non-String fields, and useUdp is
 * marked serialize = false, so it lives on the object but is kept out of the written payload.
 * @Keep stops code shrinking from removing or renaming the class and its members, so the declared
 * fields stay as written.
 */
package com.mirarex.vpn.base.report.param;

import androidx.annotation.Keep;

import json.FieldName;

/**
 * Connection report payload held by ReportConnectEvent. Every field except useUdp and smartMode is
 * a String, including times, ping and port.
 */
@Keep
public class ConnParam {

    /**
     * The opt-out covers serialization only; setUseUdp and isUseUdp still write and read it, so it
     * can steer in-process code without appearing in the report.
     */
    @FieldName(serialize = false)
    private boolean useUdp;

    private String uuid;

    /** device lang*/
    private String lang;

    private String country;

    private String isp;

    private String ip;

    /** android sdk*/
    @FieldName(name ="android_sdk")
    private String androidSdk;

    private String ver;

    private String pk;

    /**
     * Here the annotated name, not the Java name, is the report key, so the field can be renamed
     * as long as the annotation text is left unchanged.
     */
    @FieldName(name ="server_id")
    private String serverId;

    @FieldName(name ="conn_type")
    private String connType;

    /**
     * As a primitive it reports false when never set, whereas unset String fields stay null.
     */
    @FieldName(name ="smart_mode")
    private boolean smartMode;

    /**
     * The name is "con_protocol" with one n, unlike the other conn_ names. Keep the spelling
     * exactly as written.
     */
    @FieldName(name ="con_protocol")
    private String connProtocol;

    /**
     * The result is free text; nothing here restricts it to a fixed set of values, so consumers
     * see whatever spelling the caller chose.
     */
    @FieldName(name ="conn_result")
    private String connResult;


    /**
     * errorMsg and errorCode are set independently, and nothing ties them together, so a report
     * may carry one without the other.
     */
    @FieldName(name ="error_msg")
    private String errorMsg;


    /**
     * The accessors use uppercase IP (getConnIP/setConnIP), while AdEventParam uses connIp for the
     * same conn_ip name.
     */
    @FieldName(name ="conn_ip")
    private String connIP;

    /**
     * Consume time, ping and port are stored as strings, so their units and number formatting are
     * left to whoever sets them.
     */
    @FieldName(name ="conn_consume_time")
    private String connConsumeTime;

    @FieldName(name ="conn_index")
    private String connIndex;

    /**
     * sessionId and uuid are separate strings with no link enforced here; a caller must set each
     * one itself.
     */
    @FieldName(name ="session_id")
    private String sessionId;

    @FieldName(name ="conn_ping")
    private String connPing;

    /** app 第一次安装时间*/
    @FieldName(name ="first_install_time")
    private String firstInstallTime;

    @FieldName(name ="conn_country_name")
    private String connCountryName;

    /** app 最后更新时间*/
    @FieldName(name ="last_update_time")
    private String lastUpdateTime;

    /**  时区ID*/
    @FieldName(name ="timezone")
    private String timezone;

    /**
     * A port such as 443 has to be passed as "443", and no range check against 0 to 65535 is made,
     * so any text is accepted.
     */
    @FieldName(name ="conn_port")
    private String connPort;

    /**
     * createTime, firstInstallTime and lastUpdateTime are plain strings with no format enforced
     * here.
     */
    @FieldName(name ="create_time")
    private String createTime;

    /** 设备操作系统版本*/
    @FieldName(name ="phone_sdk")
    private String phoneSdk;

    @FieldName(name ="phone_model")
    private String phoneModel;

    /** 手机号运营商*/
    @FieldName(name ="operator")
    private String operator;

    /** 互联网接入方式*/
    @FieldName(name ="network_type")
    private String networkType;

    /**
     * Stored verbatim like the other strings; an unset value stays null rather than becoming an
     * empty string.
     */
    @FieldName(name ="fake_host")
    private String fakeHost;

    /** Fields the current build adds: duration and error code of the attempt, vip flag, node list
     * source and load time, and the device check values ap/ep/rp/vp/dp/sp. */
    @FieldName(name ="conn_duration")
    private String connDuration;

    /**
     * Because the code is a String, a numeric code 0 set as "0" stays distinct from an unset code,
     * which remains null.
     */
    @FieldName(name ="error_code")
    private String errorCode;

    /**
     * Unlike smartMode this flag is a String, so values such as "true" or "1" pass through
     * unchanged and consumers must agree on the format.
     */
    @FieldName(name ="vip")
    private String vip;

    @FieldName(name ="update_source")
    private String updateSource;

    @FieldName(name ="update_time")
    private String updateTime;

    private String ap;

    private String ep;

    private String rp;

    private String vp;

    private String dp;

    private String sp;

    public String getAndroidSdk() {
        return androidSdk;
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

    public String getCreateTime() {
        return createTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFakeHost() {
        return fakeHost;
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

    public String getNetworkType() {
        return networkType;
    }

    public String getOperator() {
        return operator;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneSdk() {
        return phoneSdk;
    }

    public String getPk() {
        return pk;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return ver;
    }

    public boolean isSmartMode() {
        return smartMode;
    }

    /**
     * Returns a value that never leaves the object through serialization, so only in-process
     * readers see it.
     */
    public boolean isUseUdp() {
        return useUdp;
    }

    public void setAndroidSdk(String androidSdk) {
        this.androidSdk = androidSdk;
    }

    public void setConnConsumeTime(String connConsumeTime) {
        this.connConsumeTime = connConsumeTime;
    }

    public void setConnCountryName(String connCountryName) {
        this.connCountryName = connCountryName;
    }

    public void setConnIP(String connIP) {
        this.connIP = connIP;
    }

    public void setConnIndex(String connIndex) {
        this.connIndex = connIndex;
    }

    public void setConnPing(String connPing) {
        this.connPing = connPing;
    }

    public void setConnPort(String connPort) {
        this.connPort = connPort;
    }

    public void setConnProtocol(String connProtocol) {
        this.connProtocol = connProtocol;
    }

    public void setConnResult(String connResult) {
        this.connResult = connResult;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFakeHost(String fakeHost) {
        this.fakeHost = fakeHost;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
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

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneSdk(String phoneSdk) {
        this.phoneSdk = phoneSdk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Since the field is primitive, a caller that must tell "set to false" from "never set" has to
     * track that outside this class.
     */
    public void setSmartMode(boolean smartMode) {
        this.smartMode = smartMode;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUseUdp(boolean useUdp) {
        this.useUdp = useUdp;
    }

    /**
     * Setters may be called any number of times before the object is serialized, and the last
     * write wins; there is no synchronization, so filling one instance from several threads needs
     * outside coordination.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getConnDuration() {
        return connDuration;
    }

    public void setConnDuration(String connDuration) {
        this.connDuration = connDuration;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUpdateSource() {
        return updateSource;
    }

    public void setUpdateSource(String updateSource) {
        this.updateSource = updateSource;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * update_time is a separate key from create_time and last_update_time, so setting one of the
     * three never fills the others.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getRp() {
        return rp;
    }

    public void setRp(String rp) {
        this.rp = rp;
    }

    public String getVp() {
        return vp;
    }

    public void setVp(String vp) {
        this.vp = vp;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }
}
