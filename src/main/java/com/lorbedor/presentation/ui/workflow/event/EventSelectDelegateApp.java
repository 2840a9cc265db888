/*
 * Wraps a list of selected HomeApp objects as a Parcelable, so the list can be written to a Parcel
 * and rebuilt from it through CREATOR or readFromParcel.
 */
package com.lorbedor.presentation.ui.workflow.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.apk.HomeApp;

import java.util.ArrayList;

public class EventSelectDelegateApp implements Parcelable {
    private ArrayList<HomeApp> mSelectedApps;

    public ArrayList<HomeApp> getSelectedApps() {
        return mSelectedApps;
    }

    public EventSelectDelegateApp(ArrayList<HomeApp> selectedApps) {
        mSelectedApps = selectedApps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor and readFromParcel expect exactly this one typed list, so any
        // added field must be written and read in the same order on both sides.
        dest.writeTypedList(mSelectedApps);
    }

    public void readFromParcel(Parcel source) {
        // Replaces the current list with a newly built one; a null list written by writeTypedList
        // comes back as null.
        mSelectedApps = source.createTypedArrayList(HomeApp.CREATOR);
    }

    protected EventSelectDelegateApp(Parcel in) {
        mSelectedApps = in.createTypedArrayList(HomeApp.CREATOR);
    }

    public static final Creator<EventSelectDelegateApp> CREATOR = new Creator<EventSelectDelegateApp>() {
        @Override
        public EventSelectDelegateApp createFromParcel(Parcel source) {
            return new EventSelectDelegateApp(source);
        }

        @Override
        public EventSelectDelegateApp[] newArray(int size) {
            return new EventSelectDelegateApp[size];
        }
    };
}
