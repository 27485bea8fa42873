/*
 * Represents one country as a top-level row of an expandable list whose children are ServerBean
 * rows, and can be passed between Android components as a Parcelable. Its reported ping comes from
 * the best server chosen by ServerSelector, falling back to its own stored value, and equality is
 * decided by name alone.
 */
package com.mirarex.vpn.allconnect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import selection.ServerSelector;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

public class CountryBean extends AbstractExpandableItem<ServerBean> implements MultiItemEntity, Parcelable {

    public String countryCode;

    public String name;

    public String region;

    public boolean expanded;

    public int serverCount;

    public int flag;

    public double latitude;

    /**
     * Starts at 1000, which getPing returns when ServerSelector finds no best server.
     */
    public long ping = 1000;

    public boolean selected;

    public int sortOrder = 500;

    /**
     * Level 0 and item type 0 mark this as a group row, while ServerBean returns 1 for both, which
     * keeps the two row kinds apart.
     */
    @Override
    public final int getLevel() {
        return 0;
    }

    @Override
    public final int getItemType() {
        return 0;
    }

    /**
     * Ping of the best server in this country, or this country's own ping when there is none.
     */
    public final long getPing() {
        ServerBean bestServer = ServerSelector.bestServer(this);
        return bestServer != null ? bestServer.ping : ping;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CountryBean that = (CountryBean) o;
        // Two countries are equal when their names match, including when both are null, regardless
        // of code, ping or selection; hashCode hashes the same name, so the two methods stay
        // consistent in sets and maps.
        return Objects.equals(name, that.name);
    }

    @Override
    public final int hashCode() {
        return (name != null) ? name.hashCode() : 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one,
        // so adding or reordering a field here needs the same change there; booleans travel as a
        // byte, 1 or 0.
        dest.writeString(this.countryCode);
        dest.writeString(this.name);
        dest.writeInt(this.serverCount);
        dest.writeDouble(this.latitude);
        dest.writeLong(this.ping);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.flag);
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortOrder);
    }

    public CountryBean() {
    }

    public CountryBean(Parcel in) {
        this.countryCode = in.readString();
        this.name = in.readString();
        this.serverCount = in.readInt();
        this.latitude = in.readDouble();
        this.ping = in.readLong();
        this.selected = in.readByte() != 0;
        this.flag = in.readInt();
        this.expanded = in.readByte() != 0;
        this.sortOrder = in.readInt();
    }

    public static final Parcelable.Creator<CountryBean> CREATOR = new Parcelable.Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel source) {
            return new CountryBean(source);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };
}
