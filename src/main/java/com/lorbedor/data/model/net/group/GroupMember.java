/*
 * A chat group member: a Contact extended with the member's role in the group, its status and
 * whether it created the group. Its parcel is the Contact part first, written through super,
 * followed by two ints and one flag byte.
 */
package com.lorbedor.data.model.net.group;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.Contact;

/**
 * A member of a chat group (a contact). groupUserRole 1 = admin; groupMemberStatus 2 = not activated.
 */
public class GroupMember extends Contact {

    public int groupUserRole;
    public int groupMemberStatus;
    public boolean isCreateUser;

    public GroupMember() {
    }

    /**
     * super(in) must run first because writeToParcel writes the Contact part before the group
     * fields; reading them in another order would misalign every value.
     */
    protected GroupMember(Parcel in) {
        super(in);
        this.groupUserRole = in.readInt();
        this.groupMemberStatus = in.readInt();
        this.isCreateUser = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.groupUserRole);
        dest.writeInt(this.groupMemberStatus);
        dest.writeByte(this.isCreateUser ? (byte) 1 : (byte) 0);
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
