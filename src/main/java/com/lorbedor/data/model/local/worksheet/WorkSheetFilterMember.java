/*
 * Models a user picked as a filter value; Gson fills it from JSON that may use either of two key
 * spellings for the id and the name. It is also a Parcelable, and its three strings travel in one
 * fixed order.
 */
package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A user picked as a filter value.
 */
public class WorkSheetFilterMember implements Parcelable {

    /**
     * Gson reads the id from "accountId" or "contactId", whichever the JSON has, and writes it
     * back as "accountId".
     */
    @SerializedName(value = "accountId", alternate = {"contactId"})
    public String contactId;
    /**
     * Likewise the name is read from "fullname" or "name" and written as "fullname".
     */
    @SerializedName(value = "fullname", alternate = {"name"})
    public String name;
    public String avatar;

    public WorkSheetFilterMember() {
    }

    /**
     * Reads id, name, avatar in the order writeToParcel writes them; changing one side alone would
     * swap values between fields.
     */
    protected WorkSheetFilterMember(Parcel in) {
        this.contactId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contactId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    public static final Creator<WorkSheetFilterMember> CREATOR = new Creator<WorkSheetFilterMember>() {
        @Override
        public WorkSheetFilterMember createFromParcel(Parcel source) {
            return new WorkSheetFilterMember(source);
        }

        @Override
        public WorkSheetFilterMember[] newArray(int size) {
            return new WorkSheetFilterMember[size];
        }
    };
}
