/*
 * Report record for a disconnect event: it pairs a DisConnParam with an index hashed from that
 * parameter's JSON and a creation time formatted with the shared pattern. The EventField ordinals
 * fix the serialized field order, and @Keep keeps the class through code shrinking.
 */
package com.mirarex.vpn.base.report.event;

import util.ToastUtils;

import androidx.annotation.Keep;

import com.mirarex.vpn.base.report.param.DisConnParam;

import region.RegionUtils;

import json.JsonParser;

import serialize.EventField;

import utils.TimeUtils;

@Keep
public class ReportDisconnectEvent {
    @EventField(ordinal = 0)
    private String index;
    @EventField(ordinal = 1)
    private String time;
    @EventField(ordinal = 2)
    private DisConnParam disConnParam;

    public ReportDisconnectEvent(DisConnParam disConnParam) {
        this.disConnParam = disConnParam;
        // Hashing happens only in the constructor, so replacing the parameter later through
        // setDisConnParam does not refresh the index.
        this.index = ToastUtils.hash(JsonParser.toJson(disConnParam));
        this.time = TimeUtils.format(System.currentTimeMillis(), TimeUtils.pattern);
    }

    public DisConnParam getDisConnParam() {
        return disConnParam;
    }

    public String getIndex() {
        return index;
    }

    public String getTime() {
        return time;
    }

    public void setDisConnParam(DisConnParam disConnParam) {
        this.disConnParam = disConnParam;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
