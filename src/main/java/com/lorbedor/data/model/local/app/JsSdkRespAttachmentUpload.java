/*
 * Upload response: a session id, two int fields, a list of completed attachments and the chosen
 * app, all filled by Gson. Parceling carries only sessionId, error, uploading and completed, in
 * that order. app and the inherited errMsg are therefore lost across a Parcel.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsSdkRespAttachmentUpload extends BaseJsSdkRespData implements Parcelable {

    /**
     * Filled from JSON but not written to or read from the Parcel.
     */
    @SerializedName("app")
    private JsSdkRespChooseApp app;
    @SerializedName("sessionId")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getUploading() {
        return uploading;
    }

    public void setUploading(int uploading) {
        this.uploading = uploading;
    }

    public List<H5AttachmentInfo> getCompleted() {
        return completed;
    }

    public void setCompleted(List<H5AttachmentInfo> completed) {
        this.completed = completed;
    }

    /**
     * Declared after the accessors; Gson finds the fields through their annotations, so their
     * position has no effect.
     */
    @SerializedName("error")
    private int error;
    @SerializedName("uploading")
    private int uploading;
    @SerializedName("completed")
    private List<H5AttachmentInfo> completed;

    public JsSdkRespChooseApp getApp() {
        return app;
    }

    public void setApp(JsSdkRespChooseApp app) {
        this.app = app;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeInt(this.error);
        dest.writeInt(this.uploading);
        // writeList records each element with writeValue. The H5AttachmentInfo elements are
        // written as Parcelables, so reading needs their class loader.
        dest.writeList(this.completed);
    }

    public void readFromParcel(Parcel in) {
        this.sessionId = in.readString();
        this.error = in.readInt();
        this.uploading = in.readInt();
        // readList adds to the list it is given, so a new list is made first. A null list written
        // on the other side comes back as an empty list.
        this.completed = new ArrayList<>();
        in.readList(this.completed, H5AttachmentInfo.class.getClassLoader());
    }

    public JsSdkRespAttachmentUpload() {
    }

    /**
     * Same read sequence as readFromParcel, used by CREATOR.
     */
    protected JsSdkRespAttachmentUpload(Parcel in) {
        this.sessionId = in.readString();
        this.error = in.readInt();
        this.uploading = in.readInt();
        this.completed = new ArrayList<>();
        in.readList(this.completed, H5AttachmentInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsSdkRespAttachmentUpload> CREATOR = new Creator<JsSdkRespAttachmentUpload>() {
        @Override
        public JsSdkRespAttachmentUpload createFromParcel(Parcel source) {
            return new JsSdkRespAttachmentUpload(source);
        }

        @Override
        public JsSdkRespAttachmentUpload[] newArray(int size) {
            return new JsSdkRespAttachmentUpload[size];
        }
    };
}
