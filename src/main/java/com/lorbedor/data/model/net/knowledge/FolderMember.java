package com.lorbedor.data.model.net.knowledge;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

/**
 * A member of a shared knowledge folder (a contact). permission: 1 owner, 2 admin, 3 member; member_status 1 joined, 2 applying.
 */
public class FolderMember extends Contact {

    public int permission = 3;
    public int member_status;
    /** For a member waiting to be let in: the name of the member who added them. */
    @SerializedName("inviter_name")
    public String inviterName;

    protected FolderMember(Parcel in) {
        super(in);
        this.permission = in.readInt();
        this.member_status = in.readInt();
        this.inviterName = in.readString();
    }

    public FolderMember() {
    }

    public FolderMember(Contact contact) {
        this.contactId = contact.contactId;
        this.fullName = contact.fullName;
        this.avatar = contact.avatar;
        this.profession = contact.profession;
    }

    public boolean isOwner() {
        return permission == 1;
    }

    public boolean isAdmin() {
        return permission == 2;
    }

    public void setAdmin() {
        permission = 2;
    }

    public void cancelAdmin() {
        permission = 3;
    }

    /**
     * Owner first, then admins, then members; within a group the contact order.
     */
    @Override
    public int compareTo(Contact another) {
        if (another instanceof FolderMember && permission != ((FolderMember) another).permission) {
            return permission - ((FolderMember) another).permission;
        }
        return super.compareTo(another);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.permission);
        dest.writeInt(this.member_status);
        dest.writeString(this.inviterName);
    }

    public static final Creator<FolderMember> CREATOR = new Creator<FolderMember>() {
        @Override
        public FolderMember createFromParcel(Parcel source) {
            return new FolderMember(source);
        }

        @Override
        public FolderMember[] newArray(int size) {
            return new FolderMember[size];
        }
    };
}
