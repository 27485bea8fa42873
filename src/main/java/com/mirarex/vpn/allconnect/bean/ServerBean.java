/*
 * Models one VPN server as a child row under a CountryBean in an expandable list, carrying its
 * address, credentials, protocol configuration and test results in public fields. Instances can be
 * copied field by field with clone, passed between Android components as a Parcelable, and are
 * matched by IP address in equals and hashCode. The display helpers read the app context and the
 * shared VpnConnectManager connection state to choose between a localized fast-server label and
 * the server's own name. loadFlag draws the country flag from bundled assets with Glide.
 */
package com.mirarex.vpn.allconnect.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirarex.vpn.allconnect.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import vpn.connect.VpnConnectManager;

import vpn.connect.ConnectState;

import util.AppContext;

import app.flag.CountryFlags;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Represents a server with its attributes.
 */
public class ServerBean extends AbstractExpandableItem implements MultiItemEntity, Parcelable {

    public int index;

    public int serverId;

    public String countryCode;

    public String name;

    public String region;

    public String ip;

    public String protocol;

    public String port;

    public double score;

    public int load;

    public String username;

    public String password;

    public String config;

    public String remark;

    public String ovpn;

    public String ca;

    public String cert;

    public String key;

    public String extra;

    public String tag;

    /**
     * ping, lastTest and timeout start at 1000 rather than Java's default of 0, the same 1000 that
     * CountryBean uses as its fallback ping.
     */
    public long ping = 1000;

    public long timestamp;

    public boolean selected;

    public long lastTest = 1000;

    public boolean enabled;

    public long timeout = 1000;

    public int retries;

    public String protocolName;

    public String note;

    public String alias;

    public boolean secure;

    public boolean compressed;

    public String extraInfo;

    public int sortIndex;

    public int delayLevel;

    public int speedLevel;

    public int maxConn;

    public int minConn;

    public int latencyGroup;

    public int groupId;

    public int pingGroup;

    public List<Integer> ids;

    public boolean fastServer;

    public int weight;

    public int level;

    public String serviceName;

    public List<Integer> lineIds;

    public List<String> tags;

    /**
     * Returns the type of the item.
     */
    @Override
    public final int getItemType() {
        // Item type 1 and level 1 place a server one level below CountryBean, which returns 0 for
        // both.
        return 1;
    }

    /**
     * Returns the hierarchical level of this server.
     */
    @Override
    public final int getLevel() {
        return 1;
    }

    /**
     * Creates a clone of this ServerBean instance.
     */
    @Override
    public final ServerBean clone() {
        // The copy is shallow: ids, lineIds and tags share the original list objects, so changing
        // one list's contents shows in both. The copy starts from a new instance rather than
        // super.clone, so only the fields listed here are carried over.
        ServerBean o = new ServerBean();
        o.index = this.index;
        o.serverId = this.serverId;
        o.countryCode = this.countryCode;
        o.name = this.name;
        o.region = this.region;
        o.ip = this.ip;
        o.protocol = this.protocol;
        o.port = this.port;
        o.score = this.score;
        o.load = this.load;
        o.username = this.username;
        o.password = this.password;
        o.config = this.config;
        o.remark = this.remark;
        o.extra = this.extra;
        o.ovpn = this.ovpn;
        o.ca = this.ca;
        o.cert = this.cert;
        o.key = this.key;
        o.tag = this.tag;
        o.ping = this.ping;
        o.timestamp = this.timestamp;
        o.selected = this.selected;
        o.lastTest = this.lastTest;
        o.enabled = this.enabled;
        o.timeout = this.timeout;
        o.retries = this.retries;
        o.protocolName = this.protocolName;
        o.note = this.note;
        o.alias = this.alias;
        o.secure = this.secure;
        o.compressed = this.compressed;
        o.fastServer = this.fastServer;
        o.extraInfo = this.extraInfo;
        o.sortIndex = this.sortIndex;
        o.delayLevel = this.delayLevel;
        o.speedLevel = this.speedLevel;
        o.maxConn = this.maxConn;
        o.minConn = this.minConn;
        o.latencyGroup = this.latencyGroup;
        o.groupId = this.groupId;
        o.pingGroup = this.pingGroup;
        o.ids = this.ids;
        o.weight = this.weight;
        o.level = this.level;
        o.serviceName = this.serviceName;
        o.lineIds = this.lineIds;
        o.tags = this.tags;
        return o;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, because values are read back
        // by position, not by name. index, extra, tag, note, alias and the delay, speed,
        // connection-limit and group fields are not written, so a parcelled copy holds their
        // defaults, unlike a clone.
        dest.writeInt(this.serverId);
        dest.writeString(this.countryCode);
        dest.writeString(this.name);
        dest.writeString(this.region);
        dest.writeString(this.ip);
        dest.writeString(this.protocol);
        dest.writeString(this.port);
        dest.writeDouble(this.score);
        dest.writeInt(this.load);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.config);
        dest.writeString(this.remark);
        dest.writeString(this.ovpn);
        dest.writeString(this.ca);
        dest.writeString(this.cert);
        dest.writeString(this.key);
        dest.writeLong(this.ping);
        dest.writeLong(this.timestamp);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastTest);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timeout);
        dest.writeInt(this.retries);
        dest.writeString(this.protocolName);
        dest.writeByte(this.secure ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fastServer ? (byte) 1 : (byte) 0);
        dest.writeString(this.extraInfo);
        dest.writeInt(this.sortIndex);
        dest.writeList(this.ids);
        dest.writeInt(this.weight);
        dest.writeInt(this.level);
        dest.writeString(this.serviceName);
        dest.writeList(this.lineIds);
        dest.writeStringList(this.tags);
    }

    public ServerBean() {
    }

    public ServerBean(Parcel in) {
        this.serverId = in.readInt();
        this.countryCode = in.readString();
        this.name = in.readString();
        this.region = in.readString();
        this.ip = in.readString();
        this.protocol = in.readString();
        this.port = in.readString();
        this.score = in.readDouble();
        this.load = in.readInt();
        this.username = in.readString();
        this.password = in.readString();
        this.config = in.readString();
        this.remark = in.readString();
        this.ovpn = in.readString();
        this.ca = in.readString();
        this.cert = in.readString();
        this.key = in.readString();
        this.ping = in.readLong();
        this.timestamp = in.readLong();
        this.selected = in.readByte() != 0;
        this.lastTest = in.readLong();
        this.enabled = in.readByte() != 0;
        this.timeout = in.readLong();
        this.retries = in.readInt();
        this.protocolName = in.readString();
        this.secure = in.readByte() != 0;
        this.compressed = in.readByte() != 0;
        this.fastServer = in.readByte() != 0;
        this.extraInfo = in.readString();
        this.sortIndex = in.readInt();
        // ids and lineIds are always fresh ArrayLists filled from the parcel, so after
        // unparcelling they are never null, while tags comes from createStringArrayList.
        this.ids = new ArrayList<>();
        in.readList(this.ids, Integer.class.getClassLoader());
        this.weight = in.readInt();
        this.level = in.readInt();
        this.serviceName = in.readString();
        this.lineIds = new ArrayList<>();
        in.readList(this.lineIds, Integer.class.getClassLoader());
        this.tags = in.createStringArrayList();
    }

    /**
     * Checks if this server is equal to another based on the IP address.
     */
    @Override
    public final boolean equals(Object obj) {
        // A match needs the other object to be a ServerBean with a non-null ip equal to this one;
        // for example, two beans with the same ip string but different names are equal. When the
        // other ip is null, the comparison falls back to the base class equals.
        if (obj instanceof ServerBean
                && ((ServerBean) obj).ip != null
                && ((ServerBean) obj).ip.equals(ip)
        ) {
            return true;
        }
        return super.equals(obj);
    }

    /**
     * Returns a hash code based on the IP address, consistent with equals.
     */
    @Override
    public final int hashCode() {
        // A null ip hashes to 0, and equal ips give equal hashes, which keeps hash-based lookups
        // consistent with equals.
        return ip == null ? 0 : ip.hashCode();
    }

    /**
     * Returns a string representation of the server bean.
     */
    @Override
    public final String toString() {
        // Produces, for example, {US, null, null, 1000} for a fresh bean with only countryCode
        // set, since null fields print as null.
        return "{" +
                countryCode +
                ", " +
                region +
                ", " +
                ip +
                ", " +
                ping + "}";
    }

    public static final Creator<ServerBean> CREATOR = new Creator<ServerBean>() {
        @Override
        public ServerBean createFromParcel(Parcel source) {
            return new ServerBean(source);
        }

        @Override
        public ServerBean[] newArray(int size) {
            return new ServerBean[size];
        }
    };

    /**
     * Loads the flag image for the server based on the country code.
     */
    public final void loadFlag(ImageView imageView) {
        try {
            HashMap flagMap = CountryFlags.countryNames;
            // The asset path is built with Locale.ENGLISH so the formatting does not depend on the
            // device locale; a null countryCode becomes null.png.
            RequestBuilder<Drawable> request = Glide.with(imageView).load(String.format(Locale.ENGLISH, "file:///android_asset/flags/%s.png", countryCode));
            // If the resource id is 0, the exception goes to the catch block, which sets the
            // default flag directly.
            int resDefFlag = R.drawable.region_flag_default;
            if (resDefFlag == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            // error() makes Glide show the default flag when the asset is missing or fails to
            // load, so an unknown country code still shows a flag.
            request.error(resDefFlag).into(imageView);
        } catch (Exception e) {
            // Any failure while building the request, for example from Glide.with, also ends with
            // the default flag set at once on the view.
            e.printStackTrace();
            imageView.setImageResource(R.drawable.region_flag_default);
        }
    }

    /**
     * Returns the fast server label for a fast server, otherwise the server name.
     */
    public final String getLabel() {
        // The label is read from resources on each call, so it follows the app's current language
        // configuration.
        if (fastServer) {
            return AppContext.getApp().getString(R.string.fast_server_name);
        }
        return name;
    }

    /**
     * Returns the fast server label for a fast server while the state is DISABLED, otherwise the server name.
     */
    public final String getDisplayName() {
        // The fast-server label shows only when the shared connection status is DISABLED; in any
        // other state, or for a normal server, the name is returned, so the result can change
        // between calls as the connection state changes.
        boolean isPro = VpnConnectManager.getInstance().connectionStatus == ConnectState.DISABLED;
        if (fastServer && isPro) {
            return AppContext.getApp().getString(R.string.fast_server_name);
        }
        return name;
    }
}
