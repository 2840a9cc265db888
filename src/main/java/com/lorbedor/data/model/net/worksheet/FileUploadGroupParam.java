/*
 * Identifies the app, worksheet and organisation an uploaded attachment belongs to, and carries
 * them as a Parcelable. Instances are built either empty, from the three ids, or from a parcel,
 * and all three paths fill the same three string fields.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an uploaded attachment belongs (app, worksheet, organisation).
 */
public class FileUploadGroupParam implements Parcelable {

    public String appId;
    public String worksheetId;
    public String projectId;

    /**
     * The parcel constructor comes before the others in the source, but read order still follows
     * the write order in writeToParcel.
     */
    protected FileUploadGroupParam(Parcel in) {
        this.appId = in.readString();
        this.worksheetId = in.readString();
        this.projectId = in.readString();
    }

    public FileUploadGroupParam() {
    }

    /**
     * The ids are stored as given, without checks, so any of them may be null.
     */
    public FileUploadGroupParam(String appId, String worksheetId, String projectId) {
        this.appId = appId;
        this.worksheetId = worksheetId;
        this.projectId = projectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order appId, worksheetId, projectId must match the parcel constructor.
        dest.writeString(this.appId);
        dest.writeString(this.worksheetId);
        dest.writeString(this.projectId);
    }

    public static final Creator<FileUploadGroupParam> CREATOR = new Creator<FileUploadGroupParam>() {
        @Override
        public FileUploadGroupParam createFromParcel(Parcel source) {
            return new FileUploadGroupParam(source);
        }

        @Override
        public FileUploadGroupParam[] newArray(int size) {
            return new FileUploadGroupParam[size];
        }
    };
}
