/*
 * Carries a temp id and a list of H5OfflineSheetControlResp controls, set through the constructor
 * or the setters, and sends them across an Android Parcel. writeToParcel writes the id and then
 * the typed list. readFromParcel and the Parcel constructor read them in that order and rebuild
 * the list through H5OfflineSheetControlResp.CREATOR.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.H5OfflineSheetControlResp;

import java.util.ArrayList;

public class JsSdkRespUploadOfflineRecord extends BaseJsSdkRespData implements Parcelable {
    String tempId;
    ArrayList<H5OfflineSheetControlResp> controls;

    public JsSdkRespUploadOfflineRecord(String tempId, ArrayList<H5OfflineSheetControlResp> controls) {
        this.tempId = tempId;
        this.controls = controls;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setControls(ArrayList<H5OfflineSheetControlResp> controls) {
        this.controls = controls;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tempId);
        // writeTypedList accepts a null list, and createTypedArrayList reads that back as null.
        dest.writeTypedList(this.controls);
    }

    public void readFromParcel(Parcel source) {
        this.tempId = source.readString();
        // Uses the element CREATOR, so the list must have been written with writeTypedList, as
        // writeToParcel does.
        this.controls = source.createTypedArrayList(H5OfflineSheetControlResp.CREATOR);
    }

    public JsSdkRespUploadOfflineRecord() {
    }

    protected JsSdkRespUploadOfflineRecord(Parcel in) {
        this.tempId = in.readString();
        this.controls = in.createTypedArrayList(H5OfflineSheetControlResp.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsSdkRespUploadOfflineRecord> CREATOR = new Creator<JsSdkRespUploadOfflineRecord>() {
        @Override
        public JsSdkRespUploadOfflineRecord createFromParcel(Parcel source) {
            return new JsSdkRespUploadOfflineRecord(source);
        }

        @Override
        public JsSdkRespUploadOfflineRecord[] newArray(int size) {
            return new JsSdkRespUploadOfflineRecord[size];
        }
    };
}
