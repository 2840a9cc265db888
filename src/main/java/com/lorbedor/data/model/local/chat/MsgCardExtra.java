/*
 * Plain holder of the ids a card links to, carried inside a MsgCard parcel; it has no table of its
 * own.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra ids of a card message (the app, group, worksheet and view a worksheet card points to).
 */
public class MsgCardExtra implements Parcelable {

    public String appId;
    public String appSectionId;
    public String worksheetId;
    public String viewId;

    public MsgCardExtra() {
    }

    /**
     * Reads the four ids in the same order writeToParcel writes them; reordering either side
     * shifts every value into the wrong field.
     */
    protected MsgCardExtra(Parcel in) {
        this.appId = in.readString();
        this.appSectionId = in.readString();
        this.worksheetId = in.readString();
        this.viewId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.appSectionId);
        dest.writeString(this.worksheetId);
        dest.writeString(this.viewId);
    }

    /**
     * Parcel factory that Android looks up by the name CREATOR, so it must stay public and static.
     */
    public static final Creator<MsgCardExtra> CREATOR = new Creator<MsgCardExtra>() {
        @Override
        public MsgCardExtra createFromParcel(Parcel source) {
            return new MsgCardExtra(source);
        }

        @Override
        public MsgCardExtra[] newArray(int size) {
            return new MsgCardExtra[size];
        }
    };
}
