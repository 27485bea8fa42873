package com.norvitix.vpn.base.report.param;

import androidx.annotation.Keep;

import d3.b_2;

/**
 * One entry of the ad_request list carried by AdEventParam.
 */
@Keep
public class AdRequestParam {

    /**
     * The match field holds these string values, not a boolean.
     */
    public final static String REQUEST_SUCCESS = "1";
    public final static String REQUEST_FAILED = "0";

    @b_2(name = "server_id")
    private String serverId;

    @b_2(name = "ad_key")
    private String adKey;

    @b_2(name = "ad_floor")
    private String adFloor;

    // 广告请求是否命中
    // 0 - 未命中
    // 1 - 命中
    @b_2(name = "match")
    private String match;

    @b_2(name = "ad_format")
    private String adFormat;

    public String getAdFloor() {
        return adFloor;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getMatch() {
        return match;
    }

    public String getServerId() {
        return serverId;
    }

    public void setAdFloor(String adFloor) {
        this.adFloor = adFloor;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
