/*
 * Carries one post inbox message: its text, source id, united_name and creating contact, added on
 * top of MessageBase's fields. Parceling delegates to MessageBase first and then handles these
 * four fields in one fixed order. Any field added here must go into the Parcel constructor and
 * writeToParcel at the same position.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

/**
 * An inbox message of a post.
 */
public class MessagePost extends MessageBase {

    public String msg;
    @SerializedName(value = "source_id", alternate = {"sourceId"})
    public String sourceId;
    public String united_name;
    public Contact create_user;

    public MessagePost() {
    }

    /**
     * super(in) must run first because MessageBase's fields sit at the front of the Parcel.
     * Contact's class loader is passed so the Parcel can find that class when it rebuilds
     * create_user.
     */
    protected MessagePost(Parcel in) {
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

    public static final Creator<MessagePost> CREATOR = new Creator<MessagePost>() {
        @Override
        public MessagePost createFromParcel(Parcel source) {
            return new MessagePost(source);
        }

        @Override
        public MessagePost[] newArray(int size) {
            return new MessagePost[size];
        }
    };
}
