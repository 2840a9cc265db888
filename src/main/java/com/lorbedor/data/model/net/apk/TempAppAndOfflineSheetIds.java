/*
 * Pairs a list of AppDetailData with a set of id strings so both can travel together through a
 * Parcel. The list is parcelled as typed Parcelables and the set as a generic value.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.app.AppDetailData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TempAppAndOfflineSheetIds implements Parcelable {
    /**
     * Both initial values are replaced by the constructor arguments, which may be null.
     */
    public List<AppDetailData> mAppDetailDatas = new ArrayList<>();
    public Set<String> idSet = new HashSet<String>();

    public TempAppAndOfflineSheetIds(List<AppDetailData> mAppDetailDatas, Set<String> idSet) {
        this.mAppDetailDatas = mAppDetailDatas;
        this.idSet = idSet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The list goes first and the set second. Both readers follow this order.
        parcel.writeTypedList(mAppDetailDatas);
        // The set is written as a generic value, so a Serializable Set such as HashSet, or null,
        // can be written.
        parcel.writeValue(idSet);

    }

    public void readFromParcel(Parcel parcel){
        mAppDetailDatas = parcel.createTypedArrayList(AppDetailData.CREATOR);
        // readValue returns the same kind of Set that was written, for example a HashSet. The
        // unchecked cast relies on the writer having stored a Set of strings.
        idSet = (Set<String>) parcel.readValue(Set.class.getClassLoader());
    }

    public static final Parcelable.Creator<TempAppAndOfflineSheetIds> CREATOR = new Parcelable.Creator<TempAppAndOfflineSheetIds>() {
        @Override
        public TempAppAndOfflineSheetIds createFromParcel(Parcel parcel) {
            return new TempAppAndOfflineSheetIds(parcel);
        }

        @Override
        public TempAppAndOfflineSheetIds[] newArray(int i) {
            return new TempAppAndOfflineSheetIds[i];
        }
    };

    /**
     * Mirrors readFromParcel, which CREATOR uses to rebuild an instance.
     */
    protected TempAppAndOfflineSheetIds(Parcel in){
        mAppDetailDatas = in.createTypedArrayList(AppDetailData.CREATOR);
        idSet = (Set<String>) in.readValue(Set.class.getClassLoader());
    }
}
