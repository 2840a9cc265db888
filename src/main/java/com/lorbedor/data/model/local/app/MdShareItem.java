/*
 * A plain data holder for a shared item. It is filled from JSON through Gson's SerializedName keys
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the eleven fields in exactly the same order, and CREATOR rebuilds instances through that
 * constructor. MdShareItemType lists the int codes used for type.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MdShareItem  implements Parcelable {

    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    /**
     * The JSON key "public" is a Java keyword, so the value lands in a field named mPublic.
     */
    @SerializedName("public")
    public boolean mPublic;
    @SerializedName("rowId")
    public String rowId;
    @SerializedName("sheetId")
    public String sheetId;
    @SerializedName("viewId")
    public String viewId;
    @SerializedName("appId")
    public String appId;
    @SerializedName("ownerName")
    public String ownerName;
    @SerializedName("entityName")
    public String entityName;
    @SerializedName("appSectionId")
    public String appSectionId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * With SOURCE retention the annotation is discarded at compile time. Only its int constants
     * for type (Row 1, View 2, CustomPage 3) are usable at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MdShareItemType {
        int CustomPage=3;//自定义
        int Row=1;//表行
        int View=2;//视图
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.url);
        // Parcel has no boolean writer here, so the flag travels as the byte 1 or 0 and is read
        // back with a != 0 test.
        dest.writeByte(this.mPublic ? (byte) 1 : (byte) 0);
        dest.writeString(this.rowId);
        dest.writeString(this.sheetId);
        dest.writeString(this.viewId);
        dest.writeString(this.appId);
        dest.writeString(this.ownerName);
        dest.writeString(this.entityName);
        dest.writeString(this.appSectionId);
    }

    public MdShareItem() {
    }

    /**
     * Reads must follow writeToParcel's order. Swapping any two reads would shift every later
     * string into the wrong field.
     */
    protected MdShareItem(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
        this.mPublic = in.readByte() != 0;
        this.rowId = in.readString();
        this.sheetId = in.readString();
        this.viewId = in.readString();
        this.appId = in.readString();
        this.ownerName = in.readString();
        this.entityName = in.readString();
        this.appSectionId = in.readString();
    }

    public static final Creator<MdShareItem> CREATOR = new Creator<MdShareItem>() {
        @Override
        public MdShareItem createFromParcel(Parcel source) {
            return new MdShareItem(source);
        }

        @Override
        public MdShareItem[] newArray(int size) {
            return new MdShareItem[size];
        }
    };
}
