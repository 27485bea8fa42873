/*
 * Holds a flat set of connection settings as string, boolean and int fields, each tagged with a
 * @FieldName key, and exposes them only through getters and setters that do no checking, parsing
 * or defaulting. Nothing in it depends on call order, and its only state is the field values
 * themselves.
 */
package com.mirarex.vpn.allconnect.agent.v2ray;

import androidx.annotation.Keep;

import json.FieldName;

@Keep
public class V2rayConfigBean {
    /**
     * Every String field starts as null and stays null until its setter runs, so a reader must
     * expect null for any value that was never supplied.
     */
    @FieldName(name = "v")
    private String v;

    @FieldName(name = "ps")
    private String ps;

    @FieldName(name = "add")
    private String add;

    /**
     * The port is held as text, not a number, so a caller that needs an int must parse it and
     * handle a null or non-numeric value itself.
     */
    @FieldName(name = "port")
    private String port;

    @FieldName(name = "aid")
    private String aid;

    @FieldName(name = "net")
    private String net;

    @FieldName(name = "host")
    private String host;

    @FieldName(name = "scy")
    private String scy;

    @FieldName(name = "tls")
    private String tls;

    @FieldName(name = "id")
    private String id;

    @FieldName(name = "path")
    private String path;

    @FieldName(name = "sni")
    private String sni;

    @FieldName(name = "type")
    private String type;

    /**
     * The annotation key is snake_case while the field is camelCase, so the key comes only from
     * the annotation and is unaffected by renaming the field.
     */
    @FieldName(name = "mux_enabled")
    private boolean muxEnabled = false;

    /**
     * Defaults to 0 when never set, and nothing here ties it to muxEnabled, so a concurrency value
     * can be stored while mux is off.
     */
    @FieldName(name = "mux_concurrency")
    private int muxConcurrency;

    /**
     * Starts false, and the three fragment values below are kept whatever this flag says, so a
     * reader must check it before using them.
     */
    @FieldName(name = "fragment_enabled")
    private boolean fragmentEnabled = false;

    /**
     * The fragment packets, length and interval are raw strings with no format check, so whatever
     * syntax was set is passed along unchanged.
     */
    @FieldName(name = "fragment_packets")
    private String fragmentPackets;

    @FieldName(name = "fragment_length")
    private String fragmentLength;

    @FieldName(name = "fragment_interval")
    private String fragmentInterval;

    @FieldName(name = "fp")
    private String fp;

    public String getAdd() {
        return add;
    }

    public String getV() {
        return v;
    }

    public String getAid() {
        return aid;
    }

    public String getFp() {
        return fp;
    }

    public boolean isFragmentEnabled() {
        return fragmentEnabled;
    }

    public String getFragmentInterval() {
        return fragmentInterval;
    }

    public String getFragmentLength() {
        return fragmentLength;
    }

    public String getFragmentPackets() {
        return fragmentPackets;
    }

    public String getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    public int getMuxConcurrency() {
        return muxConcurrency;
    }

    public String getNet() {
        return net;
    }

    public String getPath() {
        return path;
    }

    public String getPort() {
        return port;
    }

    public String getPs() {
        return ps;
    }

    public String getScy() {
        return scy;
    }

    public String getSni() {
        return sni;
    }

    public String getTls() {
        return tls;
    }

    public String getType() {
        return type;
    }

    public boolean isMuxEnabled() {
        return muxEnabled;
    }

    /**
     * Setters assign the reference directly with no validation, so an empty string and null stay
     * distinct and a later call simply overwrites the earlier value.
     */
    public void setAdd(String add) {
        this.add = add;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public void setFragmentEnabled(boolean fragmentEnabled) {
        this.fragmentEnabled = fragmentEnabled;
    }

    public void setFragmentInterval(String fragmentInterval) {
        this.fragmentInterval = fragmentInterval;
    }

    public void setFragmentLength(String fragmentLength) {
        this.fragmentLength = fragmentLength;
    }

    public void setFragmentPackets(String fragmentPackets) {
        this.fragmentPackets = fragmentPackets;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMuxConcurrency(int muxConcurrency) {
        this.muxConcurrency = muxConcurrency;
    }

    public void setMuxEnabled(boolean muxEnabled) {
        this.muxEnabled = muxEnabled;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setScy(String scy) {
        this.scy = scy;
    }

    public void setSni(String sni) {
        this.sni = sni;
    }

    public void setTls(String tls) {
        this.tls = tls;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setV(String v) {
        this.v = v;
    }
}
