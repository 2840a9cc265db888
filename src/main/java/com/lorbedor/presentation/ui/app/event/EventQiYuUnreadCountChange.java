/*
 * Carries a single unread count, parcelled as one int that the Parcel constructor reads back.
 */
package com.lorbedor.presentation.ui.app.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventQiYuUnreadCountChange implements Parcelable {
    public int count;

    /**
     * Leaves count at 0 until a caller assigns the public field.
     */
    public EventQiYuUnreadCountChange() {
    }

    public EventQiYuUnreadCountChange(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
    }

    protected EventQiYuUnreadCountChange(Parcel in) {
        this.count = in.readInt();
    }

    /**
     * Lets the Parcelable framework rebuild single instances and arrays of this event.
     */
    public static final Parcelable.Creator<EventQiYuUnreadCountChange> CREATOR = new Parcelable.Creator<EventQiYuUnreadCountChange>() {
        @Override
        public EventQiYuUnreadCountChange createFromParcel(Parcel source) {
            return new EventQiYuUnreadCountChange(source);
        }

        @Override
        public EventQiYuUnreadCountChange[] newArray(int size) {
            return new EventQiYuUnreadCountChange[size];
        }
    };
}
