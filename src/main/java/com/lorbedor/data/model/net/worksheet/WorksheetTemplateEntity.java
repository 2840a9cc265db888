/*
 * Describes a worksheet template: its id, name, source id, version and ordered list of controls.
 * Gson reads it from JSON with either lower- or upper-camel keys, and it is passed as a
 * Parcelable. WorkSheetRecordHistoryEntity embeds one and parcels it through writeParcelable,
 * which depends on the CREATOR here. writeToParcel and the Parcel constructor share one fixed
 * field order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 表模板
 */

public class WorksheetTemplateEntity implements Parcelable {

    /**
     * The alternate name is used only when reading JSON. Output uses the value name, so a
     * "TemplateId" key read in is written back as "templateId".
     */
    @SerializedName(value = "templateId", alternate = "TemplateId")
    public String mTemplateId;

    @SerializedName(value = "templateName", alternate = "TemplateName")
    public String  mTemplateName;

    @SerializedName(value = "sourceId", alternate = "SourceId")
    public String mSourceId;

    @SerializedName(value = "version", alternate = "Version")
    public int mVersion;

    @SerializedName(value = "controls", alternate = "Controls")
    public ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();

    public WorksheetTemplateEntity() {
        // Reassigns the list the initializer already made, so a template built this way starts
        // with a non-null list.
        mControls = new ArrayList<>();
    }

    public WorksheetTemplateEntity(ArrayList<WorksheetTemplateControl> mControls) {
        // Keeps the caller's list itself rather than a copy, so later changes on either side are
        // shared. A null argument leaves mControls null, and the other fields stay null or 0.
        this.mControls = mControls;
    }


    /**
     * Reads three strings, an int, then the controls list, matching writeToParcel; a list written
     * as null comes back as null.
     */
    protected WorksheetTemplateEntity(Parcel in) {
        mTemplateId = in.readString();
        mTemplateName = in.readString();
        mSourceId = in.readString();
        mVersion = in.readInt();
        mControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
    }

    public static final Creator<WorksheetTemplateEntity> CREATOR = new Creator<WorksheetTemplateEntity>() {
        @Override
        public WorksheetTemplateEntity createFromParcel(Parcel in) {
            return new WorksheetTemplateEntity(in);
        }

        @Override
        public WorksheetTemplateEntity[] newArray(int size) {
            return new WorksheetTemplateEntity[size];
        }
    };

    public String getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(String mTemplateId) {
        this.mTemplateId = mTemplateId;
    }

    public String  getTemplateName() {
        return mTemplateName;
    }

    public void setTemplateName(String  mTemplateName) {
        this.mTemplateName = mTemplateName;
    }

    public String  getSourceId() {
        return mSourceId;
    }

    public void setSourceId(String  mSourceId) {
        this.mSourceId = mSourceId;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    public ArrayList<WorksheetTemplateControl> getControls() {
        return mControls;
    }

    public void setControls(ArrayList<WorksheetTemplateControl> mControls) {
        this.mControls = mControls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTemplateId);
        dest.writeString(mTemplateName);
        dest.writeString(mSourceId);
        dest.writeInt(mVersion);
        dest.writeTypedList(mControls);
    }
}
