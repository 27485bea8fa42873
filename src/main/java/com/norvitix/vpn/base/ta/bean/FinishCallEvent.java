/*
 * Properties of a hang-up, namely the cost and the finish duration, on top of the shared call
 * fields. Its JSON output is CallEvent's object plus these two keys.
 */
package com.norvitix.vpn.base.ta.bean;

import androidx.annotation.Keep;

import json.FieldName;

import org.json.JSONObject;

@Keep
public class FinishCallEvent extends CallEvent {//挂断参数
    /**
     * A long that stays 0 unless set, and it is written even then.
     */
    @FieldName(name = "cost")
    private long cost;
    @FieldName(name = "finish_duration")
    private long finishDuration;

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public long getFinishDuration() {
        return finishDuration;
    }

    public void setFinishDuration(long finishDuration) {
        this.finishDuration = finishDuration;
    }

    /**
     * Appends finish_duration and cost to the parent's object; both are primitives, so neither is
     * ever left out.
     */
    @Override
    public JSONObject getPropertiesAsJsonObject(){
        JSONObject json = super.getPropertiesAsJsonObject();
        try {
            json.putOpt("finish_duration", finishDuration);
            json.putOpt("cost", cost);
        } catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
