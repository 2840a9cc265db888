/*
 * Carries one worksheet inbox message: text, source id, united_name, an ext string, an event type,
 * a deleted flag and the creating contact, on top of MessageBase. Parceling writes the base fields
 * first and then these seven fields in one fixed order. The constructor reads them back in that
 * same order, so both methods must change together.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

/**
 * An inbox message of a worksheet record or discussion.
 */
public class MessageWorksheet extends MessageBase {

    public String msg;
    @SerializedName(value = "source_id", alternate = {"sourceId"})
    public String sourceId;
    public String united_name;
    public String ext;
    /**
     * Gson reads either event_type or eventType. A missing value leaves the int at 0.
     */
    @SerializedName(value = "event_type", alternate = {"eventType"})
    public int eventType;
    public boolean is_delete;
    public Contact create_user;

    public MessageWorksheet() {
    }

    protected MessageWorksheet(Parcel in) {
        super(in);
        this.msg = in.readString();
        this.sourceId = in.readString();
        this.united_name = in.readString();
        this.ext = in.readString();
        this.eventType = in.readInt();
        // The flag travels as a single byte: 1 for true, 0 for false. Any nonzero byte reads back
        // as true.
        this.is_delete = in.readByte() != 0;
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
        dest.writeString(this.ext);
        dest.writeInt(this.eventType);
        // Writing a byte here keeps the layout matched to the readByte call in the constructor.
        dest.writeByte(this.is_delete ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.create_user, flags);
    }

    public static final Creator<MessageWorksheet> CREATOR = new Creator<MessageWorksheet>() {
        @Override
        public MessageWorksheet createFromParcel(Parcel source) {
            return new MessageWorksheet(source);
        }

        @Override
        public MessageWorksheet[] newArray(int size) {
            return new MessageWorksheet[size];
        }
    };
}
