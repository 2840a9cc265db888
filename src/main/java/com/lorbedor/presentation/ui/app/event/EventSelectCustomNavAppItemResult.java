/*
 * Carries the item picked for a custom navigation entry, which is either a home app or a
 * worksheet. Each one-argument constructor fills one field and leaves the other null.
 */
package com.lorbedor.presentation.ui.app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;

public class EventSelectCustomNavAppItemResult implements Parcelable {
    public HomeApp homeApp;
    public AppWorkSheet appWorkSheet;

    public EventSelectCustomNavAppItemResult() {
    }

    public EventSelectCustomNavAppItemResult(HomeApp homeApp) {
        this.homeApp = homeApp;
    }

    public EventSelectCustomNavAppItemResult(AppWorkSheet appWorkSheet) {
        this.appWorkSheet = appWorkSheet;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields are written even when null, homeApp first, and the Parcel constructor reads
        // them in this same order; swapping either side would mix up the two objects.
        dest.writeParcelable(this.homeApp, flags);
        dest.writeParcelable(this.appWorkSheet, flags);
    }

    protected EventSelectCustomNavAppItemResult(Parcel in) {
        // Each read uses its own class's loader so that the nested Parcelable type can be found.
        this.homeApp = in.readParcelable(HomeApp.class.getClassLoader());
        this.appWorkSheet = in.readParcelable(AppWorkSheet.class.getClassLoader());
    }

    public static final Parcelable.Creator<EventSelectCustomNavAppItemResult> CREATOR = new Parcelable.Creator<EventSelectCustomNavAppItemResult>() {
        @Override
        public EventSelectCustomNavAppItemResult createFromParcel(Parcel source) {
            return new EventSelectCustomNavAppItemResult(source);
        }

        @Override
        public EventSelectCustomNavAppItemResult[] newArray(int size) {
            return new EventSelectCustomNavAppItemResult[size];
        }
    };
}
