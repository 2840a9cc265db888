/*
 * Carries a workflow inbox message that adds only a text field to MessageBase. The text is
 * parceled after the base fields, so the constructor reads it last.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An inbox message of a workflow (status 1: still waiting for the user).
 */
public class MessageWorkflow extends MessageBase {

    public String msg;

    public MessageWorkflow() {
    }

    /**
     * Reads the base fields first, then msg, mirroring writeToParcel exactly.
     */
    protected MessageWorkflow(Parcel in) {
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

    public static final Creator<MessageWorkflow> CREATOR = new Creator<MessageWorkflow>() {
        @Override
        public MessageWorkflow createFromParcel(Parcel source) {
            return new MessageWorkflow(source);
        }

        @Override
        public MessageWorkflow[] newArray(int size) {
            return new MessageWorkflow[size];
        }
    };
}
