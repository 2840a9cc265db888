/*
 * Carries one task inbox message with text, source id, united_name and creating contact, on top of
 * MessageBase. Parceling appends these four fields after the base fields in a fixed order. The
 * Parcel constructor mirrors writeToParcel step by step.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

/**
 * An inbox message of a task.
 */
public class MessageTask extends MessageBase {

    public String msg;
    @SerializedName(value = "source_id", alternate = {"sourceId"})
    public String sourceId;
    public String united_name;
    public Contact create_user;

    public MessageTask() {
    }

    protected MessageTask(Parcel in) {
        super(in);
        this.msg = in.readString();
        this.sourceId = in.readString();
        this.united_name = in.readString();
        this.create_user = in.readParcelable(Contact.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.msg);
        dest.writeString(this.sourceId);
        dest.writeString(this.united_name);
        dest.writeParcelable(this.create_user, flags);
    }

    /**
     * Android finds this static CREATOR field to rebuild a MessageTask, and calls newArray when it
     * needs a typed array of a given size.
     */
    public static final Creator<MessageTask> CREATOR = new Creator<MessageTask>() {
        @Override
        public MessageTask createFromParcel(Parcel source) {
            return new MessageTask(source);
        }

        @Override
        public MessageTask[] newArray(int size) {
            return new MessageTask[size];
        }
    };
}
