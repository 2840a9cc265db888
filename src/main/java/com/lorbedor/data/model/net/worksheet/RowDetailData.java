/*
 * Holds the detail of one worksheet row, filled by Gson from the JSON keys named on each field,
 * and carries it between Android components as a Parcelable. writeToParcel writes the fields in
 * one fixed order. readFromParcel, which refills an existing instance, and the Parcel constructor
 * used by CREATOR both read them back in that same order, so all three must change together or
 * every later field is read from the wrong bytes. isNewNotifyHasPermission is the only logic here;
 * it combines two of the flags.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class RowDetailData implements Parcelable {

    /**
     * Marks int values that should be one of these result codes, as on resultCode; it annotates
     * only and does not check any value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
        //获取表单数据成功
        int SUCCESS = 1;
        //空数据
        int DATA_NULL = 4;
        //无权限
        int NO_PERMISSION = 7;
        //分享无权限
        int SHARE_CLOSED = 8;
    }

    /**
     * Gets its value from the JSON key "receiveControls" and is parcelled with writeTypedList and
     * read with createTypedArrayList. A null list comes back as null rather than as an empty list,
     * and templateControls behaves the same way.
     */
    @SerializedName("receiveControls")
    public ArrayList<WorksheetTemplateControl> receiveControls;
    @SerializedName("templateControls")
    public ArrayList<WorksheetTemplateControl> templateControls;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("ownerAccount")
    public Contact ownerAccount;
    @SerializedName("createAccount")
    public Contact createAccount;
    @SerializedName("editAccount")
    public Contact editAccount;
    @SerializedName("shareRange")
    public int shareRange;
    @SerializedName("titleName")
    public String titleName;
    @SerializedName("entityName")
    public String entityName;
    @SerializedName("allowEdit")
    public boolean allowEdit;
    @SerializedName("discussUnreads")
    public boolean discussUnreads;
    @SerializedName("allowShare")
    public boolean allowShare;
    @SerializedName("allowPrint")
    public boolean allowPrint;
    @SerializedName("allowDelete")
    public boolean allowDelete;
    /**
     * Gson stores whatever int the response holds, so a value outside ResultCode is kept as it is;
     * the annotation does not filter it.
     */
    @RowDetailData.ResultCode
    @SerializedName("resultCode")
    public int resultCode;
    @SerializedName("controlPermissions")
    public ArrayList<WorkSheetControlPermission> controlPermissions;
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("view")
    public WorkSheetView mWorkSheetView;
    /**
     * The JSON key "controls" differs from the field name; the ids arrive as plain strings and are
     * parcelled with writeStringList.
     */
    @SerializedName("controls")
    public ArrayList<String> mHideControlIds;
    @SerializedName("status")
    public int status;
    @SerializedName("projectId")
    public String mProjectId;
    @SerializedName("rowId")
    public String rowId;
    @SerializedName("worksheetId")
    public String worksheetId;
    @SerializedName("isViewData")
    public boolean isViewData;
    @SerializedName("isNewConfig")
    public boolean isNewConfig;
    @SerializedName("isPermission")
    public boolean isPermission;
    /**
     * The "rowData" value stays a raw string here and is not parsed into controls by this class.
     */
    @SerializedName("rowData")
    public String rowDataValues;
    @SerializedName("isLock")
    public boolean isLock;

    /**
     * Has no SerializedName, so Gson matches it by its field name; it is parcelled between
     * rowDataValues and isLock.
     */
    public String publicShareUrl;

    /**
     * True only when both flags are true; for example, isNewConfig true with isPermission false
     * gives false.
     */
    public boolean isNewNotifyHasPermission() {
        return isNewConfig && isPermission;
    }


    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * Used when instances are built without a Parcel; every field starts at its Java default
     * (null, 0 or false) until Gson or the caller sets it.
     */
    public RowDetailData() {
    }

    /**
     * The write order here is the read order in readFromParcel and in the Parcel constructor;
     * adding a field means appending it at the same position in all three.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.receiveControls);
        dest.writeTypedList(this.templateControls);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // writeParcelable records the object's class along with its data, which is why the readers
        // pass Contact's class loader to rebuild it; a null Contact is written and read back as
        // null.
        dest.writeParcelable(this.ownerAccount, flags);
        dest.writeParcelable(this.createAccount, flags);
        dest.writeParcelable(this.editAccount, flags);
        dest.writeInt(this.shareRange);
        dest.writeString(this.titleName);
        dest.writeString(this.entityName);
        // Each boolean takes one byte, 1 or 0, and the readers turn it back into a boolean with
        // "!= 0".
        dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.discussUnreads ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowPrint ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.resultCode);
        dest.writeTypedList(this.controlPermissions);
        dest.writeString(this.groupId);
        dest.writeParcelable(this.mWorkSheetView, flags);
        dest.writeStringList(this.mHideControlIds);
        dest.writeInt(this.status);
        dest.writeString(this.mProjectId);
        dest.writeString(this.rowId);
        dest.writeString(this.worksheetId);
        dest.writeByte(this.isViewData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPermission ? (byte) 1 : (byte) 0);
        dest.writeString(this.rowDataValues);
        dest.writeString(this.publicShareUrl);
        dest.writeByte(this.isLock ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of this instance from the parcel using the same sequence as the
     * Parcel constructor. Reading a parcel written by writeToParcel from any other position
     * misaligns all the fields that follow.
     */
    public void readFromParcel(Parcel source) {
        this.receiveControls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.templateControls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.ownerAccount = source.readParcelable(Contact.class.getClassLoader());
        this.createAccount = source.readParcelable(Contact.class.getClassLoader());
        this.editAccount = source.readParcelable(Contact.class.getClassLoader());
        this.shareRange = source.readInt();
        this.titleName = source.readString();
        this.entityName = source.readString();
        this.allowEdit = source.readByte() != 0;
        this.discussUnreads = source.readByte() != 0;
        this.allowShare = source.readByte() != 0;
        this.allowPrint = source.readByte() != 0;
        this.allowDelete = source.readByte() != 0;
        this.resultCode = source.readInt();
        this.controlPermissions = source.createTypedArrayList(WorkSheetControlPermission.CREATOR);
        this.groupId = source.readString();
        this.mWorkSheetView = source.readParcelable(WorkSheetView.class.getClassLoader());
        this.mHideControlIds = source.createStringArrayList();
        this.status = source.readInt();
        this.mProjectId = source.readString();
        this.rowId = source.readString();
        this.worksheetId = source.readString();
        this.isViewData = source.readByte() != 0;
        this.isNewConfig = source.readByte() != 0;
        this.isPermission = source.readByte() != 0;
        this.rowDataValues = source.readString();
        this.publicShareUrl = source.readString();
        this.isLock = source.readByte() != 0;
    }

    /**
     * Rebuilds an instance for CREATOR by reading the fields in exactly the order that
     * writeToParcel wrote them.
     */
    protected RowDetailData(Parcel in) {
        this.receiveControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.templateControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.ownerAccount = in.readParcelable(Contact.class.getClassLoader());
        this.createAccount = in.readParcelable(Contact.class.getClassLoader());
        this.editAccount = in.readParcelable(Contact.class.getClassLoader());
        this.shareRange = in.readInt();
        this.titleName = in.readString();
        this.entityName = in.readString();
        this.allowEdit = in.readByte() != 0;
        this.discussUnreads = in.readByte() != 0;
        this.allowShare = in.readByte() != 0;
        this.allowPrint = in.readByte() != 0;
        this.allowDelete = in.readByte() != 0;
        this.resultCode = in.readInt();
        this.controlPermissions = in.createTypedArrayList(WorkSheetControlPermission.CREATOR);
        this.groupId = in.readString();
        this.mWorkSheetView = in.readParcelable(WorkSheetView.class.getClassLoader());
        this.mHideControlIds = in.createStringArrayList();
        this.status = in.readInt();
        this.mProjectId = in.readString();
        this.rowId = in.readString();
        this.worksheetId = in.readString();
        this.isViewData = in.readByte() != 0;
        this.isNewConfig = in.readByte() != 0;
        this.isPermission = in.readByte() != 0;
        this.rowDataValues = in.readString();
        this.publicShareUrl = in.readString();
        this.isLock = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild single instances and to size arrays when unparcelling
     * RowDetailData.
     */
    public static final Parcelable.Creator<RowDetailData> CREATOR = new Parcelable.Creator<RowDetailData>() {
        @Override
        public RowDetailData createFromParcel(Parcel source) {
            return new RowDetailData(source);
        }

        @Override
        public RowDetailData[] newArray(int size) {
            return new RowDetailData[size];
        }
    };
}
