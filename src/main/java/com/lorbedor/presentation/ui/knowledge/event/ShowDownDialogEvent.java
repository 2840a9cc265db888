/*
 * Holds two running-transfer counts as a Parcelable so they can travel in an Intent or Bundle.
 * writeToParcel writes the uploading count and then the downloading count, and the Parcel
 * constructor must read them in that same order.
 */
package com.lorbedor.presentation.ui.knowledge.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transfers still running (uploads, downloads) when the dialog asking to open the transfer list is
 * shown (DialogActivity SHOW_UPLOAD_TO_KC).
 */
public class ShowDownDialogEvent implements Parcelable {
    public int mUploadingNum;
    public int mDownloadingNum;

    public ShowDownDialogEvent(int uploadingNum, int downloadingNum) {
        mUploadingNum = uploadingNum;
        mDownloadingNum = downloadingNum;
    }

    /**
     * The reads follow the write order; swapping them would silently exchange the two counts.
     */
    protected ShowDownDialogEvent(Parcel in) {
        mUploadingNum = in.readInt();
        mDownloadingNum = in.readInt();
    }

    @Override
    public int describeContents() {
        // The value 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mUploadingNum);
        dest.writeInt(mDownloadingNum);
    }

    /**
     * Android finds this by the exact name CREATOR and uses it to rebuild single objects and
     * arrays.
     */
    public static final Creator<ShowDownDialogEvent> CREATOR = new Creator<ShowDownDialogEvent>() {
        @Override
        public ShowDownDialogEvent createFromParcel(Parcel source) {
            return new ShowDownDialogEvent(source);
        }

        @Override
        public ShowDownDialogEvent[] newArray(int size) {
            return new ShowDownDialogEvent[size];
        }
    };
}
