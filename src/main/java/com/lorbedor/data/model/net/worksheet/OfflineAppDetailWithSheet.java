/*
 * Describes one app and its worksheets; Gson fills it from the keys in the annotations, and it
 * passes between components as a Parcel. Six strings and the sheet list go out through
 * writeToParcel. They come back through either the Parcel constructor or readFromParcel, and both
 * must read in the same order. The expand flag is not parceled, so any copy rebuilt from a Parcel
 * starts expanded again. The color getters ending in Show pass the stored color through
 * MDBeanColorUtils rather than returning it as received.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.util.MDBeanColorUtils;

import java.util.ArrayList;

public class OfflineAppDetailWithSheet implements Parcelable {

    @SerializedName("appId")
    private String mAppId;

    @SerializedName("appName")
    private String mAppName;

    @SerializedName("appIcon")
    private String mAppIcon;

    @SerializedName(value = "iconColor")
    private String iconColor;

    @SerializedName("appNavColor")
    private String appNavColor;

    @SerializedName("appLightColor")
    private String appLightColor;

    @SerializedName(value = "sheets")
    private ArrayList<OfflineWorkSheet> sheets;

    /**
     * Starts as true and is not written to the Parcel, so it reads true again on any object
     * rebuilt from one. Gson still serializes it under its field name, since it is not transient.
     */
    private boolean isExpand = true;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public OfflineAppDetailWithSheet() {

    }

    protected OfflineAppDetailWithSheet(Parcel in) {
        mAppId = in.readString();
        mAppName = in.readString();
        mAppIcon = in.readString();
        iconColor = in.readString();
        appNavColor = in.readString();
        appLightColor = in.readString();
        // createTypedArrayList gives null when writeTypedList was given a null list, so sheets can
        // come back null as well as empty.
        sheets = in.createTypedArrayList(OfflineWorkSheet.CREATOR);
    }

    public static final Creator<OfflineAppDetailWithSheet> CREATOR = new Creator<OfflineAppDetailWithSheet>() {
        @Override
        public OfflineAppDetailWithSheet createFromParcel(Parcel in) {
            return new OfflineAppDetailWithSheet(in);
        }

        @Override
        public OfflineAppDetailWithSheet[] newArray(int size) {
            return new OfflineAppDetailWithSheet[size];
        }
    };

    /**
     * getmAppId and getAppId, and the matching name and icon pairs, read and write the same field.
     * A change made through either one is visible through both.
     */
    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public String getmAppName() {
        return mAppName;
    }

    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getmAppIcon() {
        return mAppIcon;
    }

    public void setmAppIcon(String mAppIcon) {
        this.mAppIcon = mAppIcon;
    }

    public String getIconColor() {
        return iconColor;
    }

    /**
     * Converts through MDBeanColorUtils on each call and leaves the stored iconColor untouched.
     * getIconColor still returns the value exactly as received.
     */
    public String getIconColorShow() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(iconColor);
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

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

    public String getAppIcon() {
        return mAppIcon;
    }

    public void setAppIcon(String mAppIcon) {
        this.mAppIcon = mAppIcon;
    }

    public String getAppNavColor() {
        return appNavColor;
    }

    public String getAppNavColorShow() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(appNavColor);
    }

    public void setAppNavColor(String appNavColor) {
        this.appNavColor = appNavColor;
    }

    public String getAppLightColor() {
        return appLightColor;
    }

    public String getAppLightColorShow() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(appLightColor);
    }

    public void setAppLightColor(String appLightColor) {
        this.appLightColor = appLightColor;
    }

    public ArrayList<OfflineWorkSheet> getSheets() {
        return sheets;
    }

    public void setSheets(ArrayList<OfflineWorkSheet> sheets) {
        this.sheets = sheets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppId);
        dest.writeString(mAppName);
        dest.writeString(mAppIcon);
        dest.writeString(iconColor);
        dest.writeString(appNavColor);
        dest.writeString(appLightColor);
        dest.writeTypedList(sheets);
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the Parcel constructor. Keep
     * both in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        mAppId = in.readString();
        mAppName = in.readString();
        mAppIcon = in.readString();
        iconColor = in.readString();
        appNavColor = in.readString();
        appLightColor = in.readString();
        sheets = in.createTypedArrayList(OfflineWorkSheet.CREATOR);
    }
}
