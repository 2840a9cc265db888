/*
 * Holds an app role (id, name, description) and, as a nested type, one user member of a role. Gson
 * fills the member from JSON, and Android can pass it between components as a Parcelable. The
 * member's parcel layout is the base class's part first, then accountId, fullName and avatar.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import com.google.gson.annotations.SerializedName;

/**
 * A role of an app with its members.
 */
public class AppRole {

    public String roleId;
    public String name;
    public String description;

    /**
     * A user member of an app role.
     */
    public static class AppRoleMember extends BaseAppRoleMember {
        @SerializedName("accountId")
        public String accountId;
        /**
         * Maps the JSON key "fullname" onto a field whose name is cased differently.
         */
        @SerializedName("fullname")
        public String fullName;
        @SerializedName("avatar")
        public String avatar;

        public AppRoleMember() {
        }

        /**
         * Reads super first, then the three strings in exactly the order writeToParcel writes
         * them; changing one side without the other shifts every later field.
         */
        protected AppRoleMember(Parcel in) {
            super(in);
            this.accountId = in.readString();
            this.fullName = in.readString();
            this.avatar = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.accountId);
            dest.writeString(this.fullName);
            dest.writeString(this.avatar);
        }

        public static final Creator<AppRoleMember> CREATOR = new Creator<AppRoleMember>() {
            @Override
            public AppRoleMember createFromParcel(Parcel source) {
                return new AppRoleMember(source);
            }

            @Override
            public AppRoleMember[] newArray(int size) {
                return new AppRoleMember[size];
            }
        };
    }
}
