/*
 * Describes a calendar event and can be parcelled: its timing, repeat rule, reminder, creator and
 * three typed lists of members, e-mail guests and files. The repeat rule is spread across
 * frequency, interval, weekDay, recurCount and untilDate, and readers must combine them. The
 * Parcel constructor and writeToParcel handle the same twenty-seven fields in the same order.
 */
package com.lorbedor.data.model.net.schedule;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.Contact;
import java.util.ArrayList;

/**
 * A calendar event with its members, files and reminder. roleInThisEvent is a bit set (4 member, 8 creator).
 */
public class ScheduleDetail implements Parcelable {

    public String id;
    public String name;
    public String beginDate;
    public String endDate;
    public boolean isAllDay;
    public String address;
    public String description;
    public String categoryId;
    public String categoryName;
    public int color;
    public String recurringTime;
    public boolean isRecurring;
    /** The repeat rule of a repeating event: 1 daily, 2 weekly, 3 monthly, 4 yearly, every interval periods. */
    public int frequency;
    /**
     * interval multiplies the frequency unit. With frequency 2 and interval 2, the event repeats
     * every second week.
     */
    public int interval;
    /** Weekly repeats: the weekdays (1 Monday … 7 Sunday), comma separated. */
    public String weekDay;
    /** The rule ends after recurCount occurrences, or on untilDate ("yyyy-MM-dd"), or never (0 and empty). */
    public int recurCount;
    public String untilDate;
    public boolean isIndependentSubEvent;
    public boolean isFromTask;
    /**
     * Roles are checked with bit masks. A value of 12 is 4 plus 8, so the user is both a member
     * and the creator, and value & 8 != 0 tests for creator.
     */
    public int roleInThisEvent;
    public int reminderType;
    public int remindTime;
    public String shareUrl;
    public Contact createAccount;
    /**
     * The lists are declared as ArrayList because createTypedArrayList returns that type.
     */
    public ArrayList<ScheduleUser> members;
    public ArrayList<ScheduleEmailUser> thirdPartyUsers;
    public ArrayList<ScheduleFile> attachments;

    public ScheduleDetail() {
    }

    /**
     * The read order must mirror writeToParcel. One field added or moved on only one side would
     * shift everything after it, including the three lists at the end.
     */
    protected ScheduleDetail(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.isAllDay = in.readByte() != 0;
        this.address = in.readString();
        this.description = in.readString();
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.color = in.readInt();
        this.recurringTime = in.readString();
        this.isRecurring = in.readByte() != 0;
        this.frequency = in.readInt();
        this.interval = in.readInt();
        this.weekDay = in.readString();
        this.recurCount = in.readInt();
        this.untilDate = in.readString();
        this.isIndependentSubEvent = in.readByte() != 0;
        this.isFromTask = in.readByte() != 0;
        this.roleInThisEvent = in.readInt();
        this.reminderType = in.readInt();
        this.remindTime = in.readInt();
        this.shareUrl = in.readString();
        this.createAccount = in.readParcelable(Contact.class.getClassLoader());
        // Each list is rebuilt with its own element type's CREATOR. Every element written must be
        // of that type, or the bytes are misread.
        this.members = in.createTypedArrayList(ScheduleUser.CREATOR);
        this.thirdPartyUsers = in.createTypedArrayList(ScheduleEmailUser.CREATOR);
        this.attachments = in.createTypedArrayList(ScheduleFile.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeByte(this.isAllDay ? (byte) 1 : (byte) 0);
        dest.writeString(this.address);
        dest.writeString(this.description);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeInt(this.color);
        dest.writeString(this.recurringTime);
        dest.writeByte(this.isRecurring ? (byte) 1 : (byte) 0);
        dest.writeInt(this.frequency);
        dest.writeInt(this.interval);
        dest.writeString(this.weekDay);
        dest.writeInt(this.recurCount);
        dest.writeString(this.untilDate);
        dest.writeByte(this.isIndependentSubEvent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFromTask ? (byte) 1 : (byte) 0);
        dest.writeInt(this.roleInThisEvent);
        dest.writeInt(this.reminderType);
        dest.writeInt(this.remindTime);
        dest.writeString(this.shareUrl);
        dest.writeParcelable(this.createAccount, flags);
        // A null list written by writeTypedList is read back as null and not as an empty list.
        dest.writeTypedList(this.members);
        dest.writeTypedList(this.thirdPartyUsers);
        dest.writeTypedList(this.attachments);
    }

    public static final Creator<ScheduleDetail> CREATOR = new Creator<ScheduleDetail>() {
        @Override
        public ScheduleDetail createFromParcel(Parcel source) {
            return new ScheduleDetail(source);
        }

        @Override
        public ScheduleDetail[] newArray(int size) {
            return new ScheduleDetail[size];
        }
    };
}
