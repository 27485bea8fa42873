/*
 * Holds one DisConnParam as a report record. At construction it adds an index from HashUtils.hash
 * over a_2.q(disConnParam) and the current time formatted with MmkvStore.dateFormat.
 */
package com.norvitix.vpn.base.report.event;

import androidx.annotation.Keep;

import c3.a_2;

import com.norvitix.vpn.base.report.param.DisConnParam;

import d3.b_2;

import hash.HashUtils;

import prefs.MmkvStore;

import utils.StatsReporter;

@Keep
public class ReportDisconnectEvent {

    @b_2(ordinal = 0)
    private String index;

    @b_2(ordinal = 1)
    private String time;

    @b_2(ordinal = 2)
    private DisConnParam disConnParam;

    public ReportDisconnectEvent(DisConnParam disConnParam) {
        this.disConnParam=disConnParam;
        // Computed once from the constructor's param, and setDisConnParam leaves it unchanged.
        // setIndex and setTime overwrite the stored values with no check against the param.
        this.index= HashUtils.hash(a_2.q(disConnParam));
        this.time= StatsReporter.format(System.currentTimeMillis(), MmkvStore.dateFormat);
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
