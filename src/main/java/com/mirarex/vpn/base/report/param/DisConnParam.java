/*
 * Carries the data for a disconnect report as a plain bean with one getter and setter per field.
 * createFromConnectParam seeds a new instance from the ConnParam built at connect time, so
 * identity, device, install, session and server values match what was sent on connect. The caller
 * then fills connDuration and the two byte counters. The @FieldName annotations give the key each
 * field is written under, or mark a field as not written.
 */
package com.mirarex.vpn.base.report.param;

import androidx.annotation.Keep;

import json.FieldName;

/**
 * 类说明：断网请求参数
 */
@Keep
public class DisConnParam {

    private String pk;
    private String ver;                 //app版本号
    private String lang;                //当前语言
    private String uuid;
    private String ip;                  //连接时Ip;
    private String country;
    private String isp;
    @FieldName(name = "conn_type")
    private String connType;            //VPN连接类型
    /**
     * Keyed as "con_protocol" with a single n, unlike the neighbouring conn_ keys.
     */
    @FieldName(name = "con_protocol")
    private String connProtocol;
    @FieldName(name = "conn_ip")
    private String connIP;              //VPN连接IP
    @FieldName(name = "conn_port")
    private String connPort;
    @FieldName(name = "conn_country_name")
    private String connCountryName;
    @FieldName(name = "conn_ping")
    private String connPing;
    /**
     * Install and update times are copied as they were on connect, so the connect and disconnect
     * reports of one install carry the same values.
     */
    @FieldName(name = "first_install_time")
    private String firstInstallTime;
    @FieldName(name = "last_update_time")
    private String lastUpdateTime;
    @FieldName(name = "android_sdk")
    private String androidSdk;
    /**
     * Copied unchanged from ConnParam, so the connect and disconnect reports of one session carry
     * the same session_id.
     */
    @FieldName(name = "session_id")
    private String sessionId;
    /**
     * Not copied from ConnParam. It is filled after the connection ends, together with the two
     * byte counters below; if never set, it stays null.
     */
    @FieldName(name = "conn_duration")
    private String connDuration;    //连接持续时间
    @FieldName(name = "tx")
    private String rxBytes;
    @FieldName(name = "rx")
    private String txBytes;

    @FieldName(name = "server_id")
    private String serverId;
    /**
     * Copied from ConnParam but excluded from serialization, so it never appears in the report; it
     * is only readable through isUseUdp.
     */
    @FieldName(serialize = false)
    private boolean useUdp;

    /**
     * Operator and network type are taken from ConnParam as they stood at connect time. A network
     * change during the session does not show here unless the caller sets them again.
     */
    @FieldName(name = "operator")
    private String operator;

    @FieldName(name = "network_type")
    private String networkType;

    @FieldName(name = "fake_host")
    private String fakeHost;

    /**
     * Primitive, so when never set it is reported as false rather than left out.
     */
    @FieldName(name = "smart_mode")
    private boolean smartMode;

    @FieldName(name = "phone_model")
    private String phoneModel;

    @FieldName(name = "phone_sdk")
    private String phoneSdk;

    @FieldName(name = "timezone")
    private String timezone;

    /**
     * Also copied from ConnParam rather than set at disconnection, so it carries the connect-time
     * value unless the caller overwrites it.
     */
    @FieldName(name = "create_time")
    private String createTime;

    /**
     * Builds the disconnect report from the parameters used when connecting, so both share the
     * session, server, device and install fields. connParam must not be null. connDuration,
     * rxBytes and txBytes are not copied and stay null until the caller sets them.
     */
    public static DisConnParam createFromConnectParam(ConnParam connParam) {
        // A fresh instance starts with every String null and both booleans false. Each setter
        // below overwrites one field, so any value ConnParam returns as null stays null here.
        DisConnParam disConnParam = new DisConnParam();
        // Each setter writes only its own field, so the order of these lines has no effect. A
        // field added to both classes is not carried over unless it also gets a line here.
        disConnParam.setServerId(connParam.getServerId());
        disConnParam.setPk(connParam.getPk());
        disConnParam.setVer(connParam.getVer());
        disConnParam.setLang(connParam.getLang());
        disConnParam.setUuid(connParam.getUuid());
        disConnParam.setIp(connParam.getIp());
        disConnParam.setCountry(connParam.getCountry());
        disConnParam.setIsp(connParam.getIsp());
        disConnParam.setConnType(connParam.getConnType());
        disConnParam.setConnProtocol(connParam.getConnProtocol());
        disConnParam.setConnIP(connParam.getConnIP());
        disConnParam.setConnPort(connParam.getConnPort());
        disConnParam.setConnCountryName(connParam.getConnCountryName());
        disConnParam.setConnPing(connParam.getConnPing());
        disConnParam.setFirstInstallTime(connParam.getFirstInstallTime());
        disConnParam.setLastUpdateTime(connParam.getLastUpdateTime());
        disConnParam.setAndroidSdk(connParam.getAndroidSdk());
        disConnParam.setSessionId(connParam.getSessionId());
        // Copied even though it is not written to the report, so code holding only the
        // DisConnParam can still read it.
        disConnParam.setUseUdp(connParam.isUseUdp());
        disConnParam.setOperator(connParam.getOperator());
        disConnParam.setNetworkType(connParam.getNetworkType());
        disConnParam.setFakeHost(connParam.getFakeHost());
        // Read through the primitive accessor, so after this call smartMode holds the connect-time
        // flag with no null case.
        disConnParam.setSmartMode(connParam.isSmartMode());
        disConnParam.setPhoneModel(connParam.getPhoneModel());
        disConnParam.setPhoneSdk(connParam.getPhoneSdk());
        disConnParam.setTimezone(connParam.getTimezone());
        disConnParam.setCreateTime(connParam.getCreateTime());
        return disConnParam;
    }

    /**
     * The getters and setters from here on only read or assign their own field, with no defaulting
     * or conversion.
     */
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

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getConnIP() {
        return connIP;
    }

    public void setConnIP(String connIP) {
        this.connIP = connIP;
    }

    public String getConnPort() {
        return connPort;
    }

    public void setConnPort(String connPort) {
        this.connPort = connPort;
    }

    public String getConnCountryName() {
        return connCountryName;
    }

    public void setConnCountryName(String connCountryName) {
        this.connCountryName = connCountryName;
    }

    public String getConnPing() {
        return connPing;
    }

    public void setConnPing(String connPing) {
        this.connPing = connPing;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Reads the value stored under the single-n con_protocol key.
     */
    public String getConnProtocol() {
        return connProtocol;
    }

    public void setConnProtocol(String connProtocol) {
        this.connProtocol = connProtocol;
    }

    public String getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(String rxBytes) {
        this.rxBytes = rxBytes;
    }

    public String getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(String txBytes) {
        this.txBytes = txBytes;
    }

    public String getConnDuration() {
        return connDuration;
    }

    public void setConnDuration(String connDuration) {
        this.connDuration = connDuration;
    }

    /**
     * Null if the ConnParam it was built from had no server id, or if the object was built
     * directly and never set.
     */
    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Returns false for an instance that was built directly and never set, because the field is a
     * primitive.
     */
    public boolean isUseUdp() {
        return useUdp;
    }

    public void setUseUdp(boolean useUdp) {
        this.useUdp = useUdp;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getFakeHost() {
        return fakeHost;
    }

    public void setFakeHost(String fakeHost) {
        this.fakeHost = fakeHost;
    }

    public boolean isSmartMode() {
        return smartMode;
    }

    /**
     * Takes a primitive, so false stands both for smart mode being off and for it never having
     * been set.
     */
    public void setSmartMode(boolean smartMode) {
        this.smartMode = smartMode;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPhoneSdk() {
        return phoneSdk;
    }

    public void setPhoneSdk(String phoneSdk) {
        this.phoneSdk = phoneSdk;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Calling this after createFromConnectParam replaces the connect-time value copied from
     * ConnParam.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
