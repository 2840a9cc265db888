/*
 * Describes one workflow process as the server returns it, with its owning app, count, enable flag
 * and creator, and passes it between Android components as a Parcelable. Gson fills the fields and
 * accepts either of two JSON keys for the app ID and for the process name.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkFlowProcess implements Parcelable {

    /**
     * Gson reads this from "apkId" or, when that key is absent, from "relationId"; if both keys
     * appear, the last one read wins.
     */
    @SerializedName(value = "apkId", alternate = "relationId")
    public String apkId;//应用ID
    @SerializedName("apkName")
    public String apkName;//应用名称
    @SerializedName("count")
    public int count;//数量
    /**
     * Likewise filled from either "processName" or "name".
     */
    @SerializedName(value = "processName", alternate = "name")
    public String processName;//流程名字
    @SerializedName("id")
    public String id ;//流程ID
    @SerializedName("enabled")
    public boolean enabled;//是否启用
    @SerializedName("createdBy")
    public CreateUser createdBy;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("startAppType")
    public int startAppType;
    @SerializedName("child")
    public boolean child;

    public WorkFlowProcess() {
    }

    /**
     * The creator of the process. It is parceled on its own so it can nest inside WorkFlowProcess.
     */
    public static class CreateUser implements Parcelable {
        @SerializedName("accountId")
        public String accountId;
        @SerializedName("status")
        public int status;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("fullName")
        public String fullName;

        /**
         * Reads accountId, fullName, avatar, then status. This is the order writeToParcel uses,
         * not the field declaration order, so keep the two methods in step with each other rather
         * than with the declarations.
         */
        protected CreateUser(Parcel in) {
            accountId = in.readString();
            fullName = in.readString();
            avatar = in.readString();
            status = in.readInt();
        }

        public CreateUser() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountId);
            dest.writeString(fullName);
            dest.writeString(avatar);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CreateUser> CREATOR = new Creator<CreateUser>() {
            @Override
            public CreateUser createFromParcel(Parcel in) {
                return new CreateUser(in);
            }

            @Override
            public CreateUser[] newArray(int size) {
                return new CreateUser[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apkId);
        dest.writeString(this.apkName);
        dest.writeInt(this.count);
        dest.writeString(this.processName);
        dest.writeInt(this.startAppType);
        // Booleans go out as one byte, 1 for true and 0 for false. The reader maps any nonzero
        // byte back to true.
        dest.writeByte(this.child ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // The nested CreateUser is written with its own writeToParcel. A null creator is allowed
        // and is read back as null.
        dest.writeParcelable(this.createdBy, flags);
        dest.writeString(this.createdDate);
        dest.writeString(this.id);
    }

    /**
     * Reads the ten values in the exact order writeToParcel wrote them; id comes last even though
     * it is declared earlier.
     */
    protected WorkFlowProcess(Parcel in) {
        this.apkId = in.readString();
        this.apkName = in.readString();
        this.count = in.readInt();
        this.processName = in.readString();
        this.startAppType = in.readInt();
        this.child = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.createdBy = in.readParcelable(CreateUser.class.getClassLoader());
        this.createdDate = in.readString();
        this.id = in.readString();
    }

    public static final Creator<WorkFlowProcess> CREATOR = new Creator<WorkFlowProcess>() {
        @Override
        public WorkFlowProcess createFromParcel(Parcel source) {
            return new WorkFlowProcess(source);
        }

        @Override
        public WorkFlowProcess[] newArray(int size) {
            return new WorkFlowProcess[size];
        }
    };
}
