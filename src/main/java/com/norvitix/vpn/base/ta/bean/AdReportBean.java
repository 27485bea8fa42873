/*
 * Holds the properties of one ad event and turns them into a JSONObject for reporting.
 * getPropertiesAsJsonObject writes each field under the same snake_case key its @FieldName names.
 * Subclasses call it first and then add their own keys, so base keys are always present in their
 * output. The string fields are left out of the JSON when null. adFloor and adStatus are always
 * written, and they are 0 when unset.
 */
package com.norvitix.vpn.base.ta.bean;

import androidx.annotation.Keep;

import json.FieldName;

import org.json.JSONObject;

/**
 * 类说明：广告事件上报
 */
@Keep
public class AdReportBean {
    @FieldName(name = "ad_place")
    private String adPlace;//广告位
    @FieldName(name = "ad_key")
    private String adKey;//广告标识
    @FieldName(name = "ad_type")
    private String adType;//广告类型
    /**
     * A primitive int, so it defaults to 0 and can't be absent from the JSON.
     */
    @FieldName(name = "ad_floor")
    private int adFloor;//广告层级
    @FieldName(name = "ad_platform")
    private String adPlatform;//平台
    @FieldName(name = "ad_session_id")
    private String adSessionId;
    /**
     * Declared here but its accessors sit after getPropertiesAsJsonObject; it is written as a
     * long.
     */
    @FieldName(name = "ad_status")
    private long adStatus;

    public String getAdPlace() {
        return adPlace;
    }

    public void setAdPlace(String adPlace) {
        this.adPlace = adPlace;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getAdFloor() {
        return adFloor;
    }

    public void setAdFloor(int adFloor) {
        this.adFloor = adFloor;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public void setAdSessionId(String adSessionId) {
        this.adSessionId = adSessionId;
    }

    /**
     * Builds a new object on each call. JSONObject.putOpt does nothing when the value is null, so
     * a null adPlace leaves out the "ad_place" key instead of writing null. If a put throws, the
     * trace is printed and the object is returned holding only the keys written before the
     * failure.
     */
    public JSONObject getPropertiesAsJsonObject(){
        JSONObject json = new JSONObject();
        try {
            json.putOpt("ad_place", adPlace);
            json.putOpt("ad_key", adKey);
            json.putOpt("ad_type", adType);
            json.putOpt("ad_floor", adFloor);
            json.putOpt("ad_platform", adPlatform);
            json.putOpt("ad_session_id", adSessionId);
            json.putOpt("ad_status", adStatus);
        } catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }

    public long getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(long adStatus) {
        this.adStatus = adStatus;
    }
}
