/*
 * Carries one self ad's texts, image links and click target between screens through a Parcel.
 */
package com.mirarex.vpn.ads.config;

import android.os.Parcel;
import android.os.Parcelable;

/** One self ("content") full-screen ad as ContentIntAd receives it in its intent. */
public class ContentAdsBean implements Parcelable {
    public String title;
    public String body;
    public String imageUrl;
    public String iconUrl;
    /** The package the ad promotes; a click opens its store page. */
    public String clickTarget;

    public ContentAdsBean() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them: title, body, imageUrl, iconUrl,
     * clickTarget. Since all are strings, swapping two lines would silently mix up values.
     */
    protected ContentAdsBean(Parcel in) {
        title = in.readString();
        body = in.readString();
        imageUrl = in.readString();
        iconUrl = in.readString();
        clickTarget = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(imageUrl);
        dest.writeString(iconUrl);
        dest.writeString(clickTarget);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    public static final Creator<ContentAdsBean> CREATOR = new Creator<ContentAdsBean>() {
        @Override
        public ContentAdsBean createFromParcel(Parcel in) {
            return new ContentAdsBean(in);
        }

        @Override
        public ContentAdsBean[] newArray(int size) {
            return new ContentAdsBean[size];
        }
    };
}
