package com.mirarex.vpn.allconnect.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Init config: server locations, the protocols per country (key "ALL" for the rest) and the
 * minimum / suggested app versions. The ad config of the same reply is read by AdCacheManager.
 */
public class InitResponse {
    @SerializedName("location")
    private Location location;

    @SerializedName("protocols")
    private Map<String, List<String>> protocols;

    @SerializedName("min_version")
    private int minVersion;

    @SerializedName("suggest_version")
    private int suggestVersion;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Map<String, List<String>> getProtocols() {
        return protocols;
    }

    public void setProtocols(Map<String, List<String>> protocols) {
        this.protocols = protocols;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public int getSuggestVersion() {
        return suggestVersion;
    }

    public void setSuggestVersion(int suggestVersion) {
        this.suggestVersion = suggestVersion;
    }

    /** The free and vip location lists. */
    public static class Location {
        @SerializedName("free")
        private List<LocationBean> free;

        @SerializedName("vip")
        private List<LocationBean> vip;

        public List<LocationBean> getFree() {
            return free;
        }

        public void setFree(List<LocationBean> free) {
            this.free = free;
        }

        public List<LocationBean> getVip() {
            return vip;
        }

        public void setVip(List<LocationBean> vip) {
            this.vip = vip;
        }
    }
}
