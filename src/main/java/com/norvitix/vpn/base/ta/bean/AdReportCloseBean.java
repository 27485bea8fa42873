/*
 * Report for an ad that was closed. It adds the display time, the play duration and whether the ad
 * was watched to the shared ad properties. The JSON is built on top of the parent's object, so one
 * object carries both sets of keys.
 */
package com.norvitix.vpn.base.ta.bean;

import androidx.annotation.Keep;

import json.FieldName;

import org.json.JSONObject;

/**
 * 类说明：广告关闭事件上报
 */
@Keep
public class AdReportCloseBean extends AdReportBean {
    @FieldName(name = "ad_time")
    private long adTime;
    @FieldName(name = "ad_duration")
    private long adDuration;//广告播放时长
    /**
     * A primitive boolean, so it is false until set and always written to the JSON.
     */
    @FieldName(name = "view_complete")
    private boolean viewComplete;

    public long getAdTime() {
        return adTime;
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public long getAdDuration() {
        return adDuration;
    }

    public void setAdDuration(long adDuration) {
        this.adDuration = adDuration;
    }

    public boolean getViewComplete() {
        return viewComplete;
    }

    public void setViewComplete(boolean viewComplete) {
        this.viewComplete = viewComplete;
    }

    /**
     * Starts from the parent's JSON, then appends ad_time, ad_duration and view_complete. All
     * three are primitives and so are always present, as 0 or false when unset.
     */
    @Override
    public JSONObject getPropertiesAsJsonObject(){
        JSONObject json = super.getPropertiesAsJsonObject();
        try {
            json.putOpt("ad_time", adTime);
            json.putOpt("ad_duration", adDuration);
            json.putOpt("view_complete", viewComplete);
        } catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
