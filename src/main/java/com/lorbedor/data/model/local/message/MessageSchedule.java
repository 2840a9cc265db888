/*
 * Carries one calendar-event inbox message with text, source id, united_name and creating contact,
 * parceled after MessageBase's own fields. Gson fills the fields from JSON, and accepts source_id
 * under either spelling. Reading and writing follow the same order: msg, sourceId, united_name,
 * create_user.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

/**
 * An inbox message of a calendar event.
 */
public class MessageSchedule extends MessageBase {

    public String msg;
    @SerializedName(value = "source_id", alternate = {"sourceId"})
    public String sourceId;
    public String united_name;
    public Contact create_user;

    public MessageSchedule() {
    }

    protected MessageSchedule(Parcel in) {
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

    /**
     * Writes the base fields first, then this class's fields. If any step is reordered, the
     * constructor reads values into the wrong fields or misreads the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.msg);
        dest.writeString(this.sourceId);
        dest.writeString(this.united_name);
        dest.writeParcelable(this.create_user, flags);
    }

    public static final Creator<MessageSchedule> CREATOR = new Creator<MessageSchedule>() {
        @Override
        public MessageSchedule createFromParcel(Parcel source) {
            return new MessageSchedule(source);
        }

        @Override
        public MessageSchedule[] newArray(int size) {
            return new MessageSchedule[size];
        }
    };
}
