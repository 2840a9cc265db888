/*
 * Carries one approval inbox message: its text, the id of its source item and the contact who
 * created it, added on top of MessageBase's shared fields. MessageBase writes and reads its own
 * fields first, then this class handles its three fields in a fixed order. The Parcel constructor
 * and writeToParcel must therefore be changed together.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

/**
 * An inbox message of an approval.
 */
public class MessageExamine extends MessageBase {

    public String msg;
    /**
     * Gson accepts either source_id or sourceId when reading JSON, and writes source_id.
     */
    @SerializedName(value = "source_id", alternate = {"sourceId"})
    public String sourceId;
    public Contact create_user;

    public MessageExamine() {
    }

    protected MessageExamine(Parcel in) {
        super(in);
        this.msg = in.readString();
        this.sourceId = in.readString();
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
        dest.writeParcelable(this.create_user, flags);
    }

    public static final Creator<MessageExamine> CREATOR = new Creator<MessageExamine>() {
        @Override
        public MessageExamine createFromParcel(Parcel source) {
            return new MessageExamine(source);
        }

        @Override
        public MessageExamine[] newArray(int size) {
            return new MessageExamine[size];
        }
    };
}
