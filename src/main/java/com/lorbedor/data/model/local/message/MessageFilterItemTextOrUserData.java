/*
 * One selectable entry in a filter: a text content string or a Contact, plus a selected flag. It
 * is parcelled as content, then the contact as a nested parcelable, then the flag as a single
 * byte, and both the Parcel constructor and readFromParcel read in that order.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.Contact;

public class MessageFilterItemTextOrUserData implements Parcelable{

    String content;

    /**
     * Within this class it is set only when reading from a parcel, so entries built from a content
     * string keep it null.
     */
    Contact mContact;

    boolean isSelected;

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getContent() {
        return content;
    }

    public MessageFilterItemTextOrUserData(String content) {
        this.content = content;
    }

    public MessageFilterItemTextOrUserData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.content);
        parcel.writeParcelable(this.mContact, i);
        // The flag is stored as one byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        parcel.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.content = source.readString();
        // Passing Contact's class loader lets the nested parcelable be rebuilt; a contact written
        // as null reads back as null.
        this.mContact = source.readParcelable(Contact.class.getClassLoader());
        this.isSelected = source.readByte() != 0;
    }

    protected MessageFilterItemTextOrUserData(Parcel in) {
        this.content = in.readString();
        this.mContact = in.readParcelable(Contact.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MessageFilterItemTextOrUserData> CREATOR = new Parcelable.Creator<MessageFilterItemTextOrUserData>() {
        @Override
        public MessageFilterItemTextOrUserData createFromParcel(Parcel source) {
            return new MessageFilterItemTextOrUserData(source);
        }

        @Override
        public MessageFilterItemTextOrUserData[] newArray(int size) {
            return new MessageFilterItemTextOrUserData[size];
        }
    };
}
