/*
 * Holds one worksheet entry that Gson fills from JSON and that a multi-item list shows as a
 * draggable item. It also moves between components as a Parcelable and can be cloned. The type and
 * status values take the integer codes named by the PageType and WorkSheetShowStatus annotations.
 * Parcel reads must follow writeToParcel's field order exactly.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.freelib.multiitem.item.BaseItemData;
import com.freelib.multiitem.item.ItemDrag;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.util.MDBeanColorUtils;
import com.dalteza.assist.L;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppWorkSheet extends BaseItemData implements Parcelable, ItemDrag, Cloneable {

    @SerializedName("workSheetId")
    public String workSheetId;
    @SerializedName("workSheetName")
    public String workSheetName;
    @SerializedName("icon")
    public String icon;
    @SerializedName("iconUrl")
    public String iconUrl;
    /**
     * Has no SerializedName, so Gson fills it only from a JSON key with the same field name.
     */
    public String appSectionId;
    @SerializedName("iconColor")
    private String iconColor;
    /**
     * Read from the JSON key "type"; the values are those listed in PageType.
     */
    @SerializedName("type")
    public int mPageType;
    /**
     * The retention is source only, so these constants just name the codes and nothing checks them
     * at run time; note that CustomPage is 1 and SecondGroup is 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
        int WorkSheet = 0;
        int SecondGroup = 2;
        int CustomPage = 1;
        int AI_BOT = 3;
    }

    /**
     * Gson uses the no-argument constructor, so this stays 1 when the JSON omits status.
     */
    @SerializedName("status")
    public int status = 1;//是否显示工作表  1:完全显示  2:完全隐藏 3.PC隐藏 4.移动隐藏

    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkSheetShowStatus {
        int AllShow = 1;
        int AllHide = 2;
        int PCHide = 3;
        int APPHide = 4;
    }

    @SerializedName("navigateHide")
    public boolean mNavigateHide;//工作表导航隐藏

    @SerializedName("urlTemplate")
    public String urlTemplate;//外链模板地址

    @SerializedName("createType")
    public int createType;

    public String appId;

    public AppWorkSheet() {
    }
    public AppWorkSheet(String workSheetId) {
        this.workSheetId = workSheetId;
    }
    public AppWorkSheet(String workSheetId, String workSheetName) {
        this.workSheetId = workSheetId;
        this.workSheetName = workSheetName;
    }

    public String getIconColor() {
        return MDBeanColorUtils.getInstance().getAlphaHexString(iconColor);
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    @Override
    public AppWorkSheet clone() {
        try {
            // If super.clone() throws, the error is logged and the method returns null, so callers
            // get either a copy or null.
            AppWorkSheet appWorkSheet = (AppWorkSheet) super.clone();
            appWorkSheet.workSheetName = this.workSheetName;
            appWorkSheet.workSheetId = this.workSheetId;
            appWorkSheet.iconUrl = this.iconUrl;
            appWorkSheet.icon = this.icon;
            // Passes the raw field rather than getIconColor, so the color conversion is not
            // applied twice.
            appWorkSheet.setIconColor(this.iconColor);
            return appWorkSheet;
        } catch (Exception e) {
            L.e(e);
        }
        return null;
    }

    @Override
    public boolean isCanMove() {
        // All three ItemDrag answers are true, so every worksheet item can be moved, dragged and
        // moved into another list.
        return true;
    }

    @Override
    public boolean isCanDrag() {
        return true;
    }

    @Override
    public boolean isCanChangeRecycler() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.workSheetId);
        dest.writeString(this.workSheetName);
        dest.writeString(this.icon);
        dest.writeString(this.iconUrl);
        dest.writeString(this.appSectionId);
        dest.writeString(this.iconColor);
        dest.writeInt(this.status);
        dest.writeInt(this.mPageType);
        // A boolean has no direct write call here, so it is stored as byte 1 or 0 and read back
        // with != 0.
        dest.writeByte(this.mNavigateHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.urlTemplate);
        dest.writeInt(this.createType);
        dest.writeString(this.appId);
    }

    /**
     * Reads fields in the same order writeToParcel writes them, from workSheetId through appId.
     */
    protected AppWorkSheet(Parcel in) {
        this.workSheetId = in.readString();
        this.workSheetName = in.readString();
        this.icon = in.readString();
        this.iconUrl = in.readString();
        this.appSectionId = in.readString();
        this.iconColor = in.readString();
        this.status = in.readInt();
        this.mPageType = in.readInt();
        this.mNavigateHide = in.readByte() != 0;
        this.urlTemplate = in.readString();
        this.createType = in.readInt();
        this.appId = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<AppWorkSheet> CREATOR = new Parcelable.Creator<AppWorkSheet>() {
        @Override
        public AppWorkSheet createFromParcel(Parcel source) {
            return new AppWorkSheet(source);
        }

        @Override
        public AppWorkSheet[] newArray(int size) {
            return new AppWorkSheet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
