/*
 * Parcelable event that carries one PDABindBtn. writeToParcel stores the button as a nested
 * parcelable, and the Parcel constructor, used by CREATOR, reads it back.
 */
package com.lorbedor.presentation.ui.mine.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.app.PDABindBtn;

public class EventPDABtnAdded implements Parcelable {

    /**
     * Public and mutable; a null value is written and read back as null.
     */
    public PDABindBtn mBtn;

    public EventPDABtnAdded(PDABindBtn btn) {
        mBtn = btn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mBtn, flags);
    }

    /**
     * Overwrites mBtn on an existing instance, reading the single value that writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.mBtn = source.readParcelable(PDABindBtn.class.getClassLoader());
    }

    protected EventPDABtnAdded(Parcel in) {
        // Passing PDABindBtn's class loader lets the nested object's class be resolved during
        // unmarshalling.
        this.mBtn = in.readParcelable(PDABindBtn.class.getClassLoader());
    }

    public static final Creator<EventPDABtnAdded> CREATOR = new Creator<EventPDABtnAdded>() {
        @Override
        public EventPDABtnAdded createFromParcel(Parcel source) {
            return new EventPDABtnAdded(source);
        }

        @Override
        public EventPDABtnAdded[] newArray(int size) {
            return new EventPDABtnAdded[size];
        }
    };
}
