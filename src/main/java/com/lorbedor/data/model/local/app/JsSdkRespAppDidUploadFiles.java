/*
 * Pairs a sid string with one attachment that Gson reads from the "file" key. Only those two
 * fields are parceled, so the inherited errMsg is null after unparceling.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JsSdkRespAppDidUploadFiles extends BaseJsSdkRespData implements Parcelable {

    @SerializedName("sid")
    public String sid;

    @SerializedName("file")
    public H5AttachmentInfo mH5AttachmentInfo;

    public JsSdkRespAppDidUploadFiles() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sid);
        // writeParcelable stores the attachment's class name and then its own fields, or a null
        // marker when the attachment is absent.
        dest.writeParcelable(this.mH5AttachmentInfo, flags);
    }

    protected JsSdkRespAppDidUploadFiles(Parcel in) {
        this.sid = in.readString();
        // Reading uses H5AttachmentInfo's class loader to find its CREATOR. Must follow the sid
        // read.
        this.mH5AttachmentInfo = in.readParcelable(H5AttachmentInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsSdkRespAppDidUploadFiles> CREATOR = new Creator<JsSdkRespAppDidUploadFiles>() {
        @Override
        public JsSdkRespAppDidUploadFiles createFromParcel(Parcel source) {
            return new JsSdkRespAppDidUploadFiles(source);
        }

        @Override
        public JsSdkRespAppDidUploadFiles[] newArray(int size) {
            return new JsSdkRespAppDidUploadFiles[size];
        }
    };
}
