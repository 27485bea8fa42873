/*
 * Properties of a call attempt, and the base for the dial and hang-up events.
 * getPropertiesAsJsonObject maps each field to its @FieldName key. Subclasses extend that same
 * object with their own keys. The string fields are left out when null. connPort and credits are
 * always written, with 0 as the unset value.
 */
package com.norvitix.vpn.base.ta.bean;

import androidx.annotation.Keep;

import json.FieldName;

import org.json.JSONObject;

/**
 * 类说明：拨号事件需要的属性
 */
@Keep
public class CallEvent {
    @FieldName(name = "target_country")
    private String targetCountry;
    @FieldName(name = "target_no")
    private String targetNo;

    /**
     * Defaults to 0, and 0 is written to the JSON just like a real port.
     */
    @FieldName(name = "conn_port")
    private int connPort;

    @FieldName(name = "session_id")
    private String sessionId;
    //用户总credits
    @FieldName(name = "credits")
    private long credits;
    /**
     * Written under the key "as"; a null value is left out of the JSON.
     */
    @FieldName(name = "as")
    private String as;

    public String getTargetCountry() {
        return targetCountry;
    }

    public void setTargetCountry(String targetCountry) {
        this.targetCountry = targetCountry;
    }

    public String getTargetNo() {
        return targetNo;
    }

    public void setTargetNo(String targetNo) {
        this.targetNo = targetNo;
    }

    public int getConnPort() {
        return connPort;
    }

    public void setConnPort(int connPort) {
        this.connPort = connPort;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getCredits() {
        return credits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public String getAs() {
        return as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    /**
     * Each call returns a fresh object. putOpt skips null strings, while the int and long fields
     * always produce a key. Any exception is printed and swallowed, so callers always get a
     * non-null object, possibly with some keys missing.
     */
    public JSONObject getPropertiesAsJsonObject(){
        JSONObject json = new JSONObject();
        try {
            json.putOpt("target_country", targetCountry);
            json.putOpt("target_no", targetNo);
            json.putOpt("conn_port", connPort);
            json.putOpt("session_id", sessionId);
            json.putOpt("credits", credits);
            json.putOpt("as", as);
        } catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
