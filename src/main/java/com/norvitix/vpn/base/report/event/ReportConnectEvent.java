/*
 * Wraps one ConnParam as a report record. When built, it is stamped with the current time
 * formatted by MmkvStore.dateFormat and an index from HashUtils.hash over a_2.q(connParam).
 */
package com.norvitix.vpn.base.report.event;

import androidx.annotation.Keep;

import c3.a_2;

import com.norvitix.vpn.base.report.param.ConnParam;

import d3.b_2;

import hash.HashUtils;

import prefs.MmkvStore;

import utils.StatsReporter;

@Keep
public class ReportConnectEvent {

    @b_2(ordinal = 2)
    private ConnParam connParam;

    @b_2(ordinal = 1)
    private String time;

    @b_2(ordinal = 0)
    private String index;

    public ReportConnectEvent(ConnParam connParam) {
        this.connParam=connParam;
        this.time= StatsReporter.format(System.currentTimeMillis(), MmkvStore.dateFormat);
        // The index is fixed here, and setConnParam does not recompute it, so after a replacement
        // it still reflects the constructor's param unless setIndex is called.
        this.index= HashUtils.hash(a_2.q(connParam));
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
