/*
 * Describes a library entry that Gson fills from JSON: text fields, an icon, cover and video
 * files, and lists of category info and pictures. It moves between components as a Parcelable.
 * There are two read paths: the protected constructor used by CREATOR, and readFromParcel, which
 * refills an existing instance. Both must read fields in the order writeToParcel writes them. The
 * icon color is stored raw and converted only when read through getIconColor.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.util.MDBeanColorUtils;

import java.util.ArrayList;

public class AppLibrary implements Parcelable {

    @SerializedName("libraryId")
    public String libraryId;
    @SerializedName("name")
    public String name;
    @SerializedName("nameEn")
    public String nameEn;
    @SerializedName("intro")
    public String intro;
    @SerializedName("description")
    public String description;
    @SerializedName("icon")
    public String icon;
    /**
     * Private so that reads go through getIconColor, while Gson and the parcel code set the raw
     * value directly.
     */
    @SerializedName("iconColor")
    private String iconColor;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("cover")
    public AppCategoryFileUrl cover;
    @SerializedName("video")
    public AppCategoryFileUrl video;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("categoryInfo")
    public ArrayList<AppLibraryCategoryInfo> mCategoryInfos;
    @SerializedName("pictures")
    public ArrayList<AppCategoryFileUrl> pictures;
    @SerializedName("mobilePictures")
    public ArrayList<AppCategoryFileUrl> mobilePictures;

    public AppLibrary() {
    }

    public String getIconColor() {
        // Converts the raw stored value through MDBeanColorUtils on every call and does not cache
        // the result.
        return MDBeanColorUtils.getInstance().getAlphaHexString(iconColor);
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.libraryId);
        dest.writeString(this.name);
        dest.writeString(this.nameEn);
        dest.writeString(this.intro);
        dest.writeString(this.description);
        dest.writeString(this.icon);
        // The raw color string is written, not the converted one.
        dest.writeString(this.iconColor);
        dest.writeString(this.iconUrl);
        // mCategoryInfos is written before cover, unlike the field declaration order, and both
        // readers must follow this write order.
        dest.writeTypedList(this.mCategoryInfos);
        dest.writeParcelable(this.cover, flags);
        dest.writeTypedList(this.pictures);
        dest.writeTypedList(this.mobilePictures);
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.shareUrl);
    }

    /**
     * Refills this object in place. It must stay in step with writeToParcel and the constructor,
     * so adding a field means changing all three.
     */
    public void readFromParcel(Parcel source) {
        this.libraryId = source.readString();
        this.name = source.readString();
        this.nameEn = source.readString();
        this.intro = source.readString();
        this.description = source.readString();
        this.icon = source.readString();
        this.iconColor = source.readString();
        this.iconUrl = source.readString();
        // Returns null when writeTypedList was given a null list, so a null list round-trips as
        // null.
        this.mCategoryInfos = source.createTypedArrayList(AppLibraryCategoryInfo.CREATOR);
        // The class loader of AppCategoryFileUrl is used to locate its CREATOR while unparceling.
        this.cover = source.readParcelable(AppCategoryFileUrl.class.getClassLoader());
        this.pictures = source.createTypedArrayList(AppCategoryFileUrl.CREATOR);
        this.mobilePictures = source.createTypedArrayList(AppCategoryFileUrl.CREATOR);
        this.video = source.readParcelable(AppCategoryFileUrl.class.getClassLoader());
        this.shareUrl = source.readString();
    }

    protected AppLibrary(Parcel in) {
        this.libraryId = in.readString();
        this.name = in.readString();
        this.nameEn = in.readString();
        this.intro = in.readString();
        this.description = in.readString();
        this.icon = in.readString();
        this.iconColor = in.readString();
        this.iconUrl = in.readString();
        this.mCategoryInfos = in.createTypedArrayList(AppLibraryCategoryInfo.CREATOR);
        this.cover = in.readParcelable(AppCategoryFileUrl.class.getClassLoader());
        this.pictures = in.createTypedArrayList(AppCategoryFileUrl.CREATOR);
        this.mobilePictures = in.createTypedArrayList(AppCategoryFileUrl.CREATOR);
        this.video = in.readParcelable(AppCategoryFileUrl.class.getClassLoader());
        this.shareUrl = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<AppLibrary> CREATOR = new Parcelable.Creator<AppLibrary>() {
        @Override
        public AppLibrary createFromParcel(Parcel source) {
            return new AppLibrary(source);
        }

        @Override
        public AppLibrary[] newArray(int size) {
            return new AppLibrary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
