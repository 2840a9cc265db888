package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

/**
 * Holds the id sets to insert or update and to delete, together with the TempAppAndOfflineSheetIds
 * they came from.
 */
public class OfflineAppIdsDiffresult implements Parcelable{
    public TempAppAndOfflineSheetIds tempAppAndOfflineSheetIds;
    public Set<String> toInsertOrUpdate;
    public Set<String> toDelete;

    public OfflineAppIdsDiffresult(Set<String> toInsertOrUpdate, Set<String> toDelete,
                                   TempAppAndOfflineSheetIds tempAppAndOfflineSheetIds) {
        this.toInsertOrUpdate = toInsertOrUpdate;
        this.toDelete = toDelete;
        this.tempAppAndOfflineSheetIds = tempAppAndOfflineSheetIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is sheet ids, toInsertOrUpdate, toDelete. Both the Parcel constructor and
        // readFromParcel read in that order.
        parcel.writeParcelable(tempAppAndOfflineSheetIds, i);
        // Both sets are cast to Parcelable. A Set that does not also implement Parcelable throws
        // ClassCastException here.
        parcel.writeParcelable((Parcelable)toInsertOrUpdate,i);
        parcel.writeParcelable((Parcelable)toDelete,i);
    }


    /**
     * Refills an existing instance with the same reads and order as the Parcel constructor.
     */
    public void readFromParcel(Parcel parcel){
        tempAppAndOfflineSheetIds = parcel.readParcelable(TempAppAndOfflineSheetIds.class.getClassLoader());
        toInsertOrUpdate = parcel.readParcelable(Set.class.getClassLoader());
        toDelete = parcel.readParcelable(Set.class.getClassLoader());
    }

    public static final Parcelable.Creator<OfflineAppIdsDiffresult> CREATOR = new Parcelable.Creator<OfflineAppIdsDiffresult>() {
        @Override
        public OfflineAppIdsDiffresult createFromParcel(Parcel parcel) {
            return new OfflineAppIdsDiffresult(parcel);
        }

        @Override
        public OfflineAppIdsDiffresult[] newArray(int i) {
            return new OfflineAppIdsDiffresult[i];
        }
    };

    protected OfflineAppIdsDiffresult(Parcel in){
        this.tempAppAndOfflineSheetIds = in.readParcelable(TempAppAndOfflineSheetIds.class.getClassLoader());
        this.toInsertOrUpdate = in.readParcelable(Set.class.getClassLoader());
        this.toDelete = in.readParcelable(Set.class.getClassLoader());
    }
}
