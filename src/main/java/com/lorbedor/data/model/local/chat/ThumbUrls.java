/*
 * Holds three thumbnail addresses in public fields and lets Android pass them between components
 * as a Parcel. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Thumbnail addresses of a chat picture in the sizes the server made.
 */
public class ThumbUrls implements Parcelable {

    public String app_1;
    public String app_2;
    public String web_1;

    public ThumbUrls() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them: app_1, then app_2, then web_1. A null
     * address that was written comes back as null.
     */
    protected ThumbUrls(Parcel in) {
        this.app_1 = in.readString();
        this.app_2 = in.readString();
        this.web_1 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.app_1);
        dest.writeString(this.app_2);
        dest.writeString(this.web_1);
    }

    public static final Creator<ThumbUrls> CREATOR = new Creator<ThumbUrls>() {
        @Override
        public ThumbUrls createFromParcel(Parcel source) {
            return new ThumbUrls(source);
        }

        @Override
        public ThumbUrls[] newArray(int size) {
            return new ThumbUrls[size];
        }
    };
}
