package com.lorbedor.domain.interactor.downloadupload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of DownloadTaskModel: reads a model through its Parcel constructor.
 */
public class DownloadTaskModelCreator implements Parcelable.Creator<DownloadTaskModel> {

    @Override
    public DownloadTaskModel createFromParcel(Parcel in) {
        return new DownloadTaskModel(in);
    }

    @Override
    public DownloadTaskModel[] newArray(int size) {
        return new DownloadTaskModel[size];
    }
}
