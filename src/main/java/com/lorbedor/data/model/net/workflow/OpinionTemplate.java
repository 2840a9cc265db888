/*
 * A single opinion text with a selection flag, parcelled as the string followed by one byte for
 * the flag.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ready-made approval opinion text.
 */
public class OpinionTemplate implements Parcelable {

    public String value;
    public boolean selected;

    public OpinionTemplate() {
    }

    protected OpinionTemplate(Parcel in) {
        this.value = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, because writeToParcel stores it
        // that way; any nonzero byte reads as selected.
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<OpinionTemplate> CREATOR = new Creator<OpinionTemplate>() {
        @Override
        public OpinionTemplate createFromParcel(Parcel source) {
            return new OpinionTemplate(source);
        }

        @Override
        public OpinionTemplate[] newArray(int size) {
            return new OpinionTemplate[size];
        }
    };
}
