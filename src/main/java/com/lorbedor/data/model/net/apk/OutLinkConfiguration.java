/*
 * Holds four string settings for an outside link page, parsed from JSON and made Parcelable.
 * hideHeaderBar is stored as a string, not a boolean. Every field is written and read in one fixed
 * order.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

public class OutLinkConfiguration implements Parcelable{
    @SerializedName("customPageType")
    @Getter
    @Setter
    private String customPageType;

    @SerializedName("openType")
    @Getter
    @Setter
    private String openType;

    @SerializedName("hideHeaderBar")
    @Getter
    @Setter
    private String hideHeaderBar;

    @SerializedName("desc")
    @Getter
    @Setter
    private String desc;

    public OutLinkConfiguration() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order customPageType, openType, hideHeaderBar, desc must match both readFromParcel
        // and the Parcel constructor. A string written as null reads back as null.
        dest.writeString(this.customPageType);
        dest.writeString(this.openType);
        dest.writeString(this.hideHeaderBar);
        dest.writeString(this.desc);
    }

    /**
     * Reloads an existing instance in place and replaces all four fields.
     */
    public void readFromParcel(Parcel source) {
        this.customPageType = source.readString();
        this.openType = source.readString();
        this.hideHeaderBar = source.readString();
        this.desc = source.readString();
    }

    protected OutLinkConfiguration(Parcel in) {
        this.customPageType = in.readString();
        this.openType = in.readString();
        this.hideHeaderBar = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<OutLinkConfiguration> CREATOR = new Parcelable.Creator<OutLinkConfiguration>() {
        @Override
        public OutLinkConfiguration createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the same field order.
            return new OutLinkConfiguration(source);
        }

        @Override
        public OutLinkConfiguration[] newArray(int size) {
            return new OutLinkConfiguration[size];
        }
    };

}
