/*
 * Carries a list of navigation entries, either directly or through a Parcel. writeToParcel writes
 * the list as a typed list and the Parcel constructor rebuilds it with MyNavigation.CREATOR, so
 * the two sides must stay symmetric.
 */
package com.lorbedor.presentation.ui.app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.app.MyNavigation;

import java.util.ArrayList;

public class EventCustomNavUpdated implements Parcelable {
    ArrayList<MyNavigation> navList;

    public EventCustomNavUpdated(ArrayList<MyNavigation> navList) {
        this.navList = navList;
    }

    public ArrayList<MyNavigation> getNavList() {
        return navList;
    }

    public void setNavList(ArrayList<MyNavigation> navList) {
        this.navList = navList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.navList);
    }

    protected EventCustomNavUpdated(Parcel in) {
        // Reads the list back in the shape writeToParcel wrote it; a null list written there comes
        // back as null.
        this.navList = in.createTypedArrayList(MyNavigation.CREATOR);
    }

    public static final Parcelable.Creator<EventCustomNavUpdated> CREATOR = new Parcelable.Creator<EventCustomNavUpdated>() {
        @Override
        public EventCustomNavUpdated createFromParcel(Parcel source) {
            return new EventCustomNavUpdated(source);
        }

        @Override
        public EventCustomNavUpdated[] newArray(int size) {
            return new EventCustomNavUpdated[size];
        }
    };
}
