/*
 * Report record for a connect event: it wraps a ConnParam with a formatted creation time and an
 * index hashed from the parameter's JSON. The EventField ordinals 0 to 2 fix the field order for
 * the serializer, and @Keep stops code shrinking from removing the class or its members.
 */
package com.mirarex.vpn.base.report.event;

import util.ToastUtils;

import androidx.annotation.Keep;

import com.mirarex.vpn.base.report.param.ConnParam;

import region.RegionUtils;

import json.JsonParser;

import serialize.EventField;

import utils.TimeUtils;

@Keep
public class ReportConnectEvent {
    @EventField(ordinal = 0)
    private String index;
    @EventField(ordinal = 1)
    private String time;
    @EventField(ordinal = 2)
    private ConnParam connParam;

    public ReportConnectEvent(ConnParam connParam) {
        this.connParam = connParam;
        this.time = TimeUtils.format(System.currentTimeMillis(), TimeUtils.pattern);
        // Equal parameters give equal JSON and so the same index. The index is only computed here,
        // so setConnParam leaves it unchanged.
        this.index = ToastUtils.hash(JsonParser.toJson(connParam));
    }

    public ConnParam getConnParam() {
        return connParam;
    }

    public String getIndex() {
        return index;
    }

    public String getTime() {
        return time;
    }

    public void setConnParam(ConnParam connParam) {
        this.connParam = connParam;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
