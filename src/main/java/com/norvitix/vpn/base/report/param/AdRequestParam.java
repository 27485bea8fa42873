/*
 * One ad request entry as placed in AdEventParam's ad_request list: server id, ad key, floor,
 * match flag and ad format, each mapped to an output key by @FieldName.
 */
package com.norvitix.vpn.base.report.param;

import androidx.annotation.Keep;

import json.FieldName;

@Keep
public class AdRequestParam {

    public final static String REQUEST_SUCCESS = "1";
    public final static String REQUEST_FAILED = "0";

    @FieldName(name = "server_id")
    private String serverId;

    @FieldName(name = "ad_key")
    private String adKey;

    @FieldName(name = "ad_floor")
    private String adFloor;

    // 广告请求是否命中
    // 0 - 未命中
    // 1 - 命中
    @FieldName(name = "match")
    private String match;

    @FieldName(name = "ad_format")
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
