/*
 * Extends Contact with a schedule member's confirmation status and rejection reason, both mapped
 * by Gson. These two fields survive parcelling because they are written after Contact's own fields
 * and read back in the same order. A member can be built from a Contact by copying that contact's
 * listed fields, and two members are compared by contactId alone.
 */
package com.lorbedor.data.model.net.schedule;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 日程相关User共通类。
 *
 */

public class ScheduleUser extends Contact implements IScheduleUser{

    @SerializedName("reason_for_rejecting")
    public String rejectReason;

    /**
     * Defaults to UnConfirmed (0), so a user whose JSON lacks member_confirmation_status counts as
     * not yet confirmed. Its values are the ScheduleConfirmStatus constants.
     */
    @SerializedName("member_confirmation_status")
    public int confirmStatus = ScheduleConfirmStatus.UnConfirmed;

    public ScheduleUser() {
    }

    /**
     * Reads the Contact part first through super(in), then the two extra fields, matching the
     * order in writeToParcel.
     */
    protected ScheduleUser(Parcel in) {
        super(in);
        this.rejectReason = in.readString();
        this.confirmStatus = in.readInt();
    }

    /**
     * Copies only the listed Contact fields; rejectReason stays null and confirmStatus stays
     * UnConfirmed.
     */
    public ScheduleUser(Contact contact) {
        contactId = contact.contactId;
        status = contact.status;
        friendStatus = contact.friendStatus;
        avatar = contact.avatar;
        companyId = contact.companyId;
        companyName = contact.companyName;
        createTime = contact.createTime;
        department = contact.department;
        email = contact.email;
        enFullName = contact.enFullName;
        fullName = contact.fullName;
        initial = contact.initial;
        isShield = contact.isShield;
        message = contact.message;
        mobilePhone = contact.mobilePhone;
        profession = contact.profession;
    }

    public String getName() {
        return fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns true only when this user has a non-empty contactId and the other object is any
     * Contact with the same contactId. A user with a null or empty contactId equals nothing.
     */
    @Override
    public boolean equals(Object o) {
        if (!TextUtils.isEmpty(contactId)) {
            if (o instanceof Contact) {
                return contactId.equals(((Contact)o).contactId);
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.rejectReason);
        dest.writeInt(this.confirmStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleUser> CREATOR = new Creator<ScheduleUser>() {
        @Override
        public ScheduleUser createFromParcel(Parcel source) {
            return new ScheduleUser(source);
        }

        @Override
        public ScheduleUser[] newArray(int size) {
            return new ScheduleUser[size];
        }
    };

    /**
     * A source-only annotation that groups the int values confirmStatus may take.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScheduleConfirmStatus{
        int UnConfirmed = 0;
        int Confirmed = 1;
        int Refused = 2;
    }

}
