/*
 * Carries the ids that locate an attachment control's file for renaming (app, worksheet, view,
 * record, control, plus instance and work ids) together with an int named getType. It is
 * Parcelable, with seven strings and one int written in a fixed order that the parcel constructor
 * reads back in the same order. The field called getType is a plain int field, not a method.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identifies the attachment control whose file is renamed from the preview screen.
 */
public class EditFileNameParam implements Parcelable {

    public String appId;
    public String worksheetId;
    public String viewId;
    public String rowId;
    public String controlId;
    /**
     * This field is parcelled with writeInt and readInt, so it defaults to 0 when it was never
     * set.
     */
    public int getType;
    public String instanceId;
    public String workId;

    public EditFileNameParam() {
    }

    /**
     * The int is read between controlId and instanceId, in the same position where it was written.
     */
    protected EditFileNameParam(Parcel in) {
        this.appId = in.readString();
        this.worksheetId = in.readString();
        this.viewId = in.readString();
        this.rowId = in.readString();
        this.controlId = in.readString();
        this.getType = in.readInt();
        this.instanceId = in.readString();
        this.workId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If a field is added, it must be written and read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.worksheetId);
        dest.writeString(this.viewId);
        dest.writeString(this.rowId);
        dest.writeString(this.controlId);
        dest.writeInt(this.getType);
        dest.writeString(this.instanceId);
        dest.writeString(this.workId);
    }

    public static final Creator<EditFileNameParam> CREATOR = new Creator<EditFileNameParam>() {
        @Override
        public EditFileNameParam createFromParcel(Parcel source) {
            return new EditFileNameParam(source);
        }

        @Override
        public EditFileNameParam[] newArray(int size) {
            return new EditFileNameParam[size];
        }
    };
}
