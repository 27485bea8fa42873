package com.mirarex.vpn.base.report.event;

import codec.CodecUtils;

import androidx.annotation.Keep;

import com.mirarex.vpn.base.report.param.DisConnParam;

import region.DateFormats;

import json.ParamHelper;

import serialize.EventField;

import common.TimeFormatter;

/**
 * Snapshot of a disconnect. Time and index are fixed at construction.
 */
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
        // Computed from the param as given. Replacing disConnParam through the setter does not
        // update index or time.
        this.index = CodecUtils.encode(ParamHelper.toJsonString(disConnParam));
        this.time = TimeFormatter.format(System.currentTimeMillis(), DateFormats.DATE_TIME_FORMAT);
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
