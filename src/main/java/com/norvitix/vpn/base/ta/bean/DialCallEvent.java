/*
 * Properties recorded after a number is dialed: the result, the start duration and the price. The
 * JSON adds these keys to the ones CallEvent writes for the call itself.
 */
package com.norvitix.vpn.base.ta.bean;

import androidx.annotation.Keep;

import json.FieldName;

import org.json.JSONObject;

/**
 * 类说明：拨号后的状态
 */
@Keep
public class DialCallEvent extends CallEvent {
    /**
     * "return" is a Java keyword, so the field is returnResult and only the key is "return".
     */
    @FieldName(name = "return")
    private String returnResult;
    @FieldName(name = "start_duration")
    private long startDuration;
    /**
     * A long here, while SubsParam keeps its price as a String.
     */
    @FieldName(name = "price")
    private long price;//价格
    public String getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(String returnResult) {
        this.returnResult = returnResult;
    }

    public long getStartDuration() {
        return startDuration;
    }

    public void setStartDuration(long startDuration) {
        this.startDuration = startDuration;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * Adds "return", which is skipped when null, and then price and start_duration, which are
     * always present with 0 as the default.
     */
    @Override
    public JSONObject getPropertiesAsJsonObject(){
        JSONObject json = super.getPropertiesAsJsonObject();
        try {
            json.putOpt("return", returnResult);
            json.putOpt("price", price);
            json.putOpt("start_duration", startDuration);
        } catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
