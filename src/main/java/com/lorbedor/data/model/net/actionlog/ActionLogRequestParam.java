/*
 * Holds the extra ids sent with an action log entry, either about a worksheet record or about an
 * organisation's file. Each two-form constructor fills only its own fields and leaves the rest
 * null. The parcel always carries all five strings, nulls included, so either form round-trips
 * unchanged.
 */
package com.lorbedor.data.model.net.actionlog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra ids of an action log entry (worksheet/row or organisation/file).
 */
public class ActionLogRequestParam implements Parcelable {

    public String worksheetId;
    public String rowId;
    public String content;
    public String projectId;
    public String fileId;

    /**
     * Reads the five strings in the order writeToParcel writes them; Parcel strings may be null,
     * so unset fields stay null.
     */
    protected ActionLogRequestParam(Parcel in) {
        this.worksheetId = in.readString();
        this.rowId = in.readString();
        this.content = in.readString();
        this.projectId = in.readString();
        this.fileId = in.readString();
    }

    public ActionLogRequestParam() {
    }

    /**
     * Record form: projectId and fileId stay null. The number of arguments picks the form, three
     * here.
     */
    public ActionLogRequestParam(String worksheetId, String rowId, String content) {
        this.worksheetId = worksheetId;
        this.rowId = rowId;
        this.content = content;
    }

    /**
     * File form, two arguments: worksheetId, rowId and content stay null.
     */
    public ActionLogRequestParam(String projectId, String fileId) {
        this.projectId = projectId;
        this.fileId = fileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.worksheetId);
        dest.writeString(this.rowId);
        dest.writeString(this.content);
        dest.writeString(this.projectId);
        dest.writeString(this.fileId);
    }

    public static final Creator<ActionLogRequestParam> CREATOR = new Creator<ActionLogRequestParam>() {
        @Override
        public ActionLogRequestParam createFromParcel(Parcel source) {
            return new ActionLogRequestParam(source);
        }

        @Override
        public ActionLogRequestParam[] newArray(int size) {
            return new ActionLogRequestParam[size];
        }
    };
}
