/*
 * Holds one server's connection details (id, address, port, country, host header value and ping
 * time) in a bean that can be filled from JSON through the field annotations or built field by
 * field, and passed between Android components as a Parcelable.
 */
package com.free.vpn.proxy.master.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import json.JsonName;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so the
 * annotated fields and accessors stay reachable.
 */
@Keep
public class ConnBean implements Parcelable {
    @JsonName(name = "server_id")
    private int serverId;
    @JsonName(name = "ip")
    private String ip;
    @JsonName(name = "port")
    private int port;
    @JsonName(name = "country")
    private String country;
    @JsonName(name = "fake_host")
    private String fakeHost;
    @JsonName(name = "ping_time")
    private long pingTime;


    /**
     * Leaves every field at its default (0 or null) until setters or a parser fill it.
     */
    public ConnBean() {

    }



    public ConnBean(int serverId, String ip, int port, String country, String fakeHost, long pingTime) {
        this.serverId = serverId;
        this.ip = ip;
        this.port = port;
        this.country = country;
        this.fakeHost = fakeHost;
        this.pingTime = pingTime;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order or type
     * in one place without the other misaligns every later field.
     */
    public ConnBean(Parcel in) {
        serverId = in.readInt();
        ip = in.readString();
        port = in.readInt();
        country = in.readString();
        fakeHost = in.readString();
        pingTime = in.readLong();
    }

    /**
     * The Parcelable machinery uses this static factory to rebuild instances and typed arrays from
     * a Parcel.
     */
    public static final Creator<ConnBean> CREATOR = new Creator<ConnBean>() {
        @Override
        public ConnBean createFromParcel(Parcel in) {
            return new ConnBean(in);
        }

        @Override
        public ConnBean[] newArray(int size) {
            return new ConnBean[size];
        }
    };

    public String getCountry() {
        return country;
    }

    public String getFakeHost() {
        return fakeHost;
    }

    public String getIp() {
        return ip;
    }

    public long getPingTime() {
        return pingTime;
    }

    public int getPort() {
        return port;
    }

    public int getServerId() {
        return serverId;
    }
    public void setCountry(String country) {
        this.country = country;
    }

    public void setFakeHost(String fakeHost) {
        this.fakeHost = fakeHost;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serverId);
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        dest.writeString(this.country);
        dest.writeString(this.fakeHost);
        dest.writeLong(this.pingTime);
    }
}
