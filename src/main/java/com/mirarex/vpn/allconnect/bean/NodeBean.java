/*
 * Describes one server node as Gson maps it from the node list reply, with getters and setters for
 * every field and a flag helper. Lists and maps start empty, so a node whose JSON lacks those keys
 * still has non-null collections; only a key given as JSON null replaces them with null. The
 * yproxy and v9proxy fields hold ports, key and mode for their proxies, while the three maps are
 * keyed by protocol name.
 */
package com.mirarex.vpn.allconnect.bean;

import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.flag.CountryFlags;
import app.vpn.ModeConfig;

/**
 * A server node of the node list. auto lists the protocols the node offers (Y2Proxy, V9Proxy,
 * SCProxy, SLProxy); the proxy protocols have their ports, key and mode here, the sing-box ones
 * get their config text, port and ModeConfig filled in from the same reply by NodeConfigApplier.
 */
public class NodeBean {
    @SerializedName("server_id")
    private String serverId;

    @SerializedName("host")
    private String host;

    /** Country code, e.g. "US". */
    @SerializedName("country")
    private String country;

    @SerializedName("location_name")
    private String locationName;

    @SerializedName("alisa_name")
    private String alisaName;

    @SerializedName("auto")
    private List<String> auto = new ArrayList<>();

    /**
     * A node can list several ports per proxy; an absent key leaves the list empty.
     */
    @SerializedName("yproxy_port")
    private List<Integer> yproxyPort = new ArrayList<>();

    @SerializedName("v9proxy_port")
    private List<Integer> v9proxyPort = new ArrayList<>();

    @SerializedName("yproxy_key")
    private String yproxyKey;

    /**
     * An absent mode stays 0, as int fields default.
     */
    @SerializedName("yproxy_mode")
    private int yproxyMode;

    @SerializedName("v9proxy_key")
    private String v9proxyKey;

    @SerializedName("v9proxy_mode")
    private int v9proxyMode;

    /** 1 when the node proxies the app itself as well. */
    @SerializedName("proxy_self")
    private int proxySelf;

    /** sing-box config text per protocol. */
    @SerializedName("protocol_config_map")
    private Map<String, String> protocolConfigMap = new HashMap<>();

    /** sing-box server port per protocol. */
    @SerializedName("singbox_port_map")
    private Map<String, Integer> singboxPortMap = new HashMap<>();

    /**
     * Like the two maps above, it starts empty, so getModeConfigMap().get(protocol) returns null
     * rather than throwing when nothing was filled in for that protocol.
     */
    @SerializedName("mode_config_map")
    private Map<String, ModeConfig> modeConfigMap = new HashMap<>();

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAlisaName() {
        return alisaName;
    }

    public void setAlisaName(String alisaName) {
        this.alisaName = alisaName;
    }

    /**
     * Returns the list itself rather than a copy, so callers that add to it change this node.
     */
    public List<String> getAuto() {
        return auto;
    }

    public void setAuto(List<String> auto) {
        this.auto = auto;
    }

    public List<Integer> getYproxyPort() {
        return yproxyPort;
    }

    public void setYproxyPort(List<Integer> yproxyPort) {
        this.yproxyPort = yproxyPort;
    }

    public List<Integer> getV9proxyPort() {
        return v9proxyPort;
    }

    public void setV9proxyPort(List<Integer> v9proxyPort) {
        this.v9proxyPort = v9proxyPort;
    }

    public String getYproxyKey() {
        return yproxyKey;
    }

    public void setYproxyKey(String yproxyKey) {
        this.yproxyKey = yproxyKey;
    }

    public int getYproxyMode() {
        return yproxyMode;
    }

    public void setYproxyMode(int yproxyMode) {
        this.yproxyMode = yproxyMode;
    }

    public String getV9proxyKey() {
        return v9proxyKey;
    }

    public void setV9proxyKey(String v9proxyKey) {
        this.v9proxyKey = v9proxyKey;
    }

    public int getV9proxyMode() {
        return v9proxyMode;
    }

    public void setV9proxyMode(int v9proxyMode) {
        this.v9proxyMode = v9proxyMode;
    }

    public int getProxySelf() {
        return proxySelf;
    }

    public void setProxySelf(int proxySelf) {
        this.proxySelf = proxySelf;
    }

    /**
     * The map itself is returned, so entries put by callers land in this node.
     */
    public Map<String, String> getProtocolConfigMap() {
        return protocolConfigMap;
    }

    public void setProtocolConfigMap(Map<String, String> protocolConfigMap) {
        this.protocolConfigMap = protocolConfigMap;
    }

    public Map<String, Integer> getSingboxPortMap() {
        return singboxPortMap;
    }

    public void setSingboxPortMap(Map<String, Integer> singboxPortMap) {
        this.singboxPortMap = singboxPortMap;
    }

    public Map<String, ModeConfig> getModeConfigMap() {
        return modeConfigMap;
    }

    public void setModeConfigMap(Map<String, ModeConfig> modeConfigMap) {
        this.modeConfigMap = modeConfigMap;
    }

    /** Shows this node's country flag in the view. */
    public void inflateCountryFlag(ImageView view) {
        // The flag comes from country alone, so nodes in one country share a flag whatever their
        // location name.
        view.setImageResource(CountryFlags.getFlagResource(country));
    }

    @Override
    public String toString() {
        // Ports, keys and the per-protocol maps are left out, so logging a node does not print its
        // proxy keys.
        return "NodeBean{serverId=" + serverId + ", host=" + host + ", country=" + country
                + ", locationName=" + locationName + ", auto=" + auto + "}";
    }
}
