package com.norvitix.vpn.base.report.param;

import androidx.annotation.Keep;

import d3.b_2;

/**
 * Connection report payload held by ReportConnectEvent. Every field except useUdp and smartMode is
 * a String, including times, ping and port.
 */
@Keep
public class ConnParam {

    @b_2(serialize = false)
    private boolean useUdp;

    private String uuid;

    /** device lang*/
    private String lang;

    private String country;

    private String isp;

    private String ip;

    /** android sdk*/
    @b_2(name ="android_sdk")
    private String androidSdk;

    private String ver;

    private String pk;

    @b_2(name ="server_id")
    private String serverId;

    @b_2(name ="conn_type")
    private String connType;

    /**
     * As a primitive it reports false when never set, whereas unset String fields stay null.
     */
    @b_2(name ="smart_mode")
    private boolean smartMode;

    /**
     * The name is "con_protocol" with one n, unlike the other conn_ names. Keep the spelling
     * exactly as written.
     */
    @b_2(name ="con_protocol")
    private String connProtocol;

    @b_2(name ="conn_result")
    private String connResult;


    @b_2(name ="error_msg")
    private String errorMsg;


    /**
     * The accessors use uppercase IP (getConnIP/setConnIP), while AdEventParam uses connIp for the
     * same conn_ip name.
     */
    @b_2(name ="conn_ip")
    private String connIP;

    /**
     * Consume time, ping and port are stored as strings, so their units and number formatting are
     * left to whoever sets them.
     */
    @b_2(name ="conn_consume_time")
    private String connConsumeTime;

    @b_2(name ="conn_index")
    private String connIndex;

    @b_2(name ="session_id")
    private String sessionId;

    @b_2(name ="conn_ping")
    private String connPing;

    /** app 第一次安装时间*/
    @b_2(name ="first_install_time")
    private String firstInstallTime;

    @b_2(name ="conn_country_name")
    private String connCountryName;

    /** app 最后更新时间*/
    @b_2(name ="last_update_time")
    private String lastUpdateTime;

    /**  时区ID*/
    @b_2(name ="timezone")
    private String timezone;

    @b_2(name ="conn_port")
    private String connPort;

    /**
     * createTime, firstInstallTime and lastUpdateTime are plain strings with no format enforced
     * here.
     */
    @b_2(name ="create_time")
    private String createTime;

    /** 设备操作系统版本*/
    @b_2(name ="phone_sdk")
    private String phoneSdk;

    @b_2(name ="phone_model")
    private String phoneModel;

    /** 手机号运营商*/
    @b_2(name ="operator")
    private String operator;

    /** 互联网接入方式*/
    @b_2(name ="network_type")
    private String networkType;

    @b_2(name ="fake_host")
    private String fakeHost;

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

    public void setSmartMode(boolean smartMode) {
        this.smartMode = smartMode;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUseUdp(boolean useUdp) {
        this.useUdp = useUdp;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
