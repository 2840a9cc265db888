/*
 * Represents one search hit parsed from JSON and maps it onto the app-level HomeApp or the
 * sheet-level AppWorkSheet model. The numeric fields are stored as int but are exposed through
 * Integer getters and setters. The Parcel layout writes the nine fields in declaration order.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.app.AppWorkSheet;

import lombok.Getter;
import lombok.Setter;

public class SearchAppItems implements Parcelable {
    @SerializedName("appId")
    private String mAppId;
    @SerializedName("appName")
    private String mAppName;
    @SerializedName("name")
    private String mName;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("color")
    private String mColor;
    /**
     * Stored as int, so when the JSON omits itemType it stays 0.
     */
    @SerializedName("itemType")
    private int mItemType;
    @SerializedName("itemId")
    private String mItemId;
    @SerializedName("createType")
    private int mCreateType;
    @SerializedName("sectionId")
    @Getter
    @Setter
    private String sectionId;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String mColor) {
        this.mColor = mColor;
    }

    /**
     * Boxes the int, so this getter never returns null.
     */
    public Integer getItemType() {
        return mItemType;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setItemType(Integer mItemType) {
        this.mItemType = mItemType;
    }

    public String getItemId() {
        return mItemId;
    }

    public void setItemId(String mItemId) {
        this.mItemId = mItemId;
    }

    /**
     * Boxed like getItemType. setCreateType below unboxes the same way and throws on null.
     */
    public Integer getCreateType() {
        return mCreateType;
    }

    public void setCreateType(Integer mCreateType) {
        this.mCreateType = mCreateType;
    }

    /**
     * Copies the appName, name, appId, iconUrl, color, itemType, itemId, createType and sectionId
     * fields onto a new HomeApp. HomeApp fields not set here keep whatever new HomeApp() gives
     * them.
     */
    public HomeApp convertToHomeApp() {
        HomeApp homeApp = new HomeApp();

        homeApp.setAppNmae(this.getAppName());
        homeApp.name = this.getName();
        homeApp.appId = this.getAppId();
        homeApp.iconUrl = this.getIconUrl();
        // The colour goes through setIconColor, the same setter HomeApp_Table uses when it loads
        // rows.
        homeApp.setIconColor(this.getColor());
        homeApp.setItemType(this.getItemType());
        homeApp.mItemId = this.getItemId();
        homeApp.createType = this.getCreateType();
        homeApp.mSectionId = this.getSectionId();

        return homeApp;
    }

    /**
     * Maps name to workSheetName, itemId to workSheetId and itemType to mPageType. appId and
     * appName are not carried over to the sheet.
     */
    public AppWorkSheet convertToAppWorkSheet() {
        AppWorkSheet homeApp = new AppWorkSheet();

        homeApp.workSheetName = this.getName();
        homeApp.iconUrl = this.getIconUrl();
        homeApp.setIconColor(this.getColor());
        homeApp.createType = this.getCreateType();
        homeApp.workSheetId = this.getItemId();
        homeApp.mPageType = this.getItemType();
        homeApp.appSectionId = this.getSectionId();

        return homeApp;
    }

    public SearchAppItems(){}

    @Override
    public int describeContents() {return 0;}
    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Strings and ints are written in field order. The Parcel constructor must read them in
        // exactly this sequence.
        dest.writeString(this.mAppId);
        dest.writeString(this.mAppName);
        dest.writeString(this.mName);
        dest.writeString(this.mIconUrl);
        dest.writeString(this.mColor);
        dest.writeInt(this.mItemType);
        dest.writeString(this.mItemId);
        dest.writeInt(this.mCreateType);
        dest.writeString(this.sectionId);
    }
    protected SearchAppItems(Parcel in){
        this.mAppId = in.readString();
        this.mAppName = in.readString();
        this.mName = in.readString();
        this.mIconUrl = in.readString();
        this.mColor  = in.readString();
        // mItemType and mCreateType are read as ints, matching the writeInt calls.
        this.mItemType = in.readInt();
        this.mItemId = in.readString();
        this.mCreateType = in.readInt();
        this.sectionId = in.readString();
    }
    public static final Parcelable.Creator<SearchAppItems> CREATOR = new Parcelable.Creator<SearchAppItems>(){
        @Override
        public SearchAppItems createFromParcel(Parcel source){return new SearchAppItems(source);}
        @Override
        public  SearchAppItems[] newArray(int size){return new SearchAppItems[size];}
    };
}
