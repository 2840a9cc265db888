/*
 * Pairs an id with an H5Signature image and carries them through an Android Parcel. Both
 * writeToParcel and the Parcel constructor handle the id first and the image second.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.app.H5Signature;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

public class EventH5SignatureResult implements Parcelable {
    public String mId;
    public H5Signature mImage;

    /**
     * Stores both arguments as given, and neither is checked for null.
     */
    public EventH5SignatureResult(String id, H5Signature image) {
        mId = id;
        mImage = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        // The image is nested through its own writeToParcel, with flags passed on unchanged.
        dest.writeParcelable(this.mImage, flags);
    }

    protected EventH5SignatureResult(Parcel in) {
        this.mId = in.readString();
        this.mImage = in.readParcelable(AttachmentUploadInfo.class.getClassLoader());
    }

    public static final Creator<EventH5SignatureResult> CREATOR = new Creator<EventH5SignatureResult>() {
        @Override
        public EventH5SignatureResult createFromParcel(Parcel source) {
            return new EventH5SignatureResult(source);
        }

        @Override
        public EventH5SignatureResult[] newArray(int size) {
            return new EventH5SignatureResult[size];
        }
    };
}
