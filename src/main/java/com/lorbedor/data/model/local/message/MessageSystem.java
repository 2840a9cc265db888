/*
 * A system inbox message: the base message fields plus its text, sent between Android components
 * as a Parcelable that is written and read back in one matching order.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A system inbox message.
 */
public class MessageSystem extends MessageBase {

    public String msg;

    public MessageSystem() {
    }

    protected MessageSystem(Parcel in) {
        // The base part is read first because writeToParcel writes it before msg; changing either
        // order would read the fields wrongly.
        super(in);
        this.msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.msg);
    }

    public static final Creator<MessageSystem> CREATOR = new Creator<MessageSystem>() {
        @Override
        public MessageSystem createFromParcel(Parcel source) {
            return new MessageSystem(source);
        }

        @Override
        public MessageSystem[] newArray(int size) {
            return new MessageSystem[size];
        }
    };
}
