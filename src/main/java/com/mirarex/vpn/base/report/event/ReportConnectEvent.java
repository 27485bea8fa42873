package com.mirarex.vpn.base.report.event;

import codec.CodecUtils;

import androidx.annotation.Keep;

import com.mirarex.vpn.base.report.param.ConnParam;

import region.DateFormats;

import json.ParamHelper;

import serialize.EventField;

import common.TimeFormatter;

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
        // The timestamp is taken when the event is built, not when it is sent.
        this.time = TimeFormatter.format(System.currentTimeMillis(), DateFormats.DATE_TIME_FORMAT);
        // Derived from the param given here. setConnParam later leaves index unchanged.
        this.index = CodecUtils.encode(ParamHelper.toJsonString(connParam));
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
