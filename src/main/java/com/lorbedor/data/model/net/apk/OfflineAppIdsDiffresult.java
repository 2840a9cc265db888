/*
 * Carries the outcome of comparing offline app ids: the ids to insert or update, the ids to
 * delete, and the TempAppAndOfflineSheetIds they came with. Parcelling turns each set into a
 * string array and reads it back into a HashSet, and the nested object goes first.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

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
        parcel.writeParcelable(tempAppAndOfflineSheetIds, i);
        // Both sets are written as string arrays, so any Set implementation can be parcelled.
        parcel.writeStringArray(toArray(toInsertOrUpdate));
        parcel.writeStringArray(toArray(toDelete));
    }

    private static String[] toArray(Set<String> set) {
        // Null stays null, so an absent set survives the trip through a Parcel as null rather than
        // as an empty array.
        return set == null ? null : set.toArray(new String[0]);
    }

    private static Set<String> toSet(String[] array) {
        // Whatever Set type was written, it comes back as a HashSet. Any duplicates in the array
        // collapse into one entry.
        return array == null ? null : new HashSet<>(Arrays.asList(array));
    }


    /**
     * Overwrites all three fields. It reads them in the same order as writeToParcel writes them,
     * so the parcel must be positioned where that data starts.
     */
    public void readFromParcel(Parcel parcel){
        tempAppAndOfflineSheetIds = parcel.readParcelable(TempAppAndOfflineSheetIds.class.getClassLoader());
        toInsertOrUpdate = toSet(parcel.createStringArray());
        toDelete = toSet(parcel.createStringArray());
    }

    public static final Parcelable.Creator<OfflineAppIdsDiffresult> CREATOR = new Parcelable.Creator<OfflineAppIdsDiffresult>() {
        @Override
        public OfflineAppIdsDiffresult createFromParcel(Parcel parcel) {
            // Delegates to the protected Parcel constructor, which reads the same layout as
            // readFromParcel.
            return new OfflineAppIdsDiffresult(parcel);
        }

        @Override
        public OfflineAppIdsDiffresult[] newArray(int i) {
            return new OfflineAppIdsDiffresult[i];
        }
    };

    protected OfflineAppIdsDiffresult(Parcel in){
        this.tempAppAndOfflineSheetIds = in.readParcelable(TempAppAndOfflineSheetIds.class.getClassLoader());
        this.toInsertOrUpdate = toSet(in.createStringArray());
        this.toDelete = toSet(in.createStringArray());
    }
}
