/*
 * Wraps a ScheduleDetail for showing and editing one schedule entry, reading most values straight
 * from the wrapped data. It adds local state on top: the recurrence choice, confirmation flags,
 * recurrence text and invitees added by email. Many getters fall back to an empty string, 0, 99 or
 * null when no data is set, but others such as getTitle, getId and isAllCalendar need setData or
 * init to have run first. Member counts and lists come from the data's creator, members and
 * third-party users, with confirmStatus 1 marking a confirmed member.
 */
package com.lorbedor.domain.viewdata.schedule.vm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.schedule.ScheduleCategory;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.model.net.schedule.ScheduleEmailUser;
import com.lorbedor.data.model.net.schedule.ScheduleFile;
import com.lorbedor.data.model.net.schedule.ScheduleUser;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailVM extends BaseScheduleDetailItem implements
        Parcelable {
    private boolean mIsAllCalendar = false, mIsSelectRecur = false, mIsUnconfirmed = false;
    private String mRecurTime = "";
    private boolean mIsNeedConfirm = false;
    private boolean mRefused = false;
    private boolean mAccepted = false;
    /**
     * Invitees added by email; left null until the first addEmailUser, and counted by
     * getAllMembersCount but not by getJoinMemberCount.
     */
    private List<ScheduleEmailUser> mEmailUsers;

    public boolean isRefused() {
        return mRefused;
    }

    public void setRefused(boolean refused) {
        mRefused = refused;
    }

    public boolean isAccepted() {
        return mAccepted;
    }

    public void setAccepted(boolean accepted) {
        mAccepted = accepted;
    }

    public boolean isNeedConfirm() {
        return mIsNeedConfirm;
    }

    public void setNeedConfirm(boolean needConfirm) {
        mIsNeedConfirm = needConfirm;
    }

    /**
     * Wraps a bare address in a ScheduleEmailUser with only the email set, then adds it through
     * the overload below.
     */
    public void addEmailUser(String email) {
        ScheduleEmailUser emailUser = new ScheduleEmailUser();
        emailUser.email = email;
        addEmailUser(emailUser);
    }

    public void addEmailUser(ScheduleEmailUser emailUser) {
        if (mEmailUsers == null) {
            mEmailUsers = new ArrayList<ScheduleEmailUser>();
        }

        mEmailUsers.add(emailUser);
    }

    public List<ScheduleEmailUser> getEmailUsers() {
        return mEmailUsers;
    }

    public void setEmailUsers(List<ScheduleEmailUser> emailUsers) {
        mEmailUsers = emailUsers;
    }

    /**
     * Creates empty data if none exists, then always resets the category to "1" and the color to
     * 99, overwriting values already in the data; 99 is also the default getColor returns when
     * there is no data.
     */
    public void init() {
        if (getData() == null) {
            setData(new ScheduleDetail());
        }
        getData().categoryId = "1";
        getData().color = 99;
    }

    public String getRecurTime() {
        // Copies the data's recurring time only while the local value is empty; once a non-empty
        // value is held, later changes to the data are not picked up.
        if (TextUtils.isEmpty(mRecurTime)) {
            mRecurTime = getData().recurringTime;
        }
        return mRecurTime;
    }

    public void setRecurTime(String mRecurTime) {
        this.mRecurTime = mRecurTime;
    }

    /**
     * 附件数量
     */
    public int getAttachmentCount() {
        int count = 0;

        if (getData() != null && getData().attachments != null) {
            count = getData().attachments.size();
        }

        return count;
    }

    /**
     * 获取附件
     */
    public ArrayList<ScheduleFile> getFiles() {
        ArrayList<ScheduleFile> files = null;

        if (getData() != null && getData().attachments != null) {
            files = getData().attachments;
        }

        return files;
    }

    public boolean isUnconfirmed() {
        return mIsUnconfirmed;
    }

    public void setUnconfirmed(boolean isUnconfirmed) {
        mIsUnconfirmed = isUnconfirmed;
    }

    public boolean isSelectRecur() {
        return mIsSelectRecur;
    }

    /**
     * Requires the data to be set, since it reads isIndependentSubEvent directly.
     */
    public boolean isAllCalendar() {
        // 独立的子日程不按全部日程处理
        return mIsAllCalendar && !getData().isIndependentSubEvent;
    }

    public void setAllCalendar(boolean mIsAllCalendar) {
        this.mIsAllCalendar = mIsAllCalendar;
    }

    /**
     * Unlike setAllCalendar, this also records that the recurrence choice was made, which
     * updateChildCalendar requires before it marks a sub-event.
     */
    public void selectAllCalendar(boolean isAllCalendar) {
        mIsSelectRecur = true;
        mIsAllCalendar = isAllCalendar;
    }

    public boolean isCreator() {
        // True when the data's id is null or empty, or when the bit with value 8 is set in
        // roleInThisEvent; for example role 12 (8+4) makes both isCreator and isMember true.
        return getData() != null && (TextUtils.isEmpty(getData().id) || (getData().roleInThisEvent & 8) > 0);
    }

    public boolean isMember() {
        // Tests only the bit with value 4, so a role of 2 gives false here.
        return getData() != null && (getData().roleInThisEvent & 4) > 0;
    }

    public Contact getUser() {
        return getData().createAccount;
    }

    public boolean isShare() {
        return !TextUtils.isEmpty(getData().shareUrl);
    }

    public void closeShare() {
        // Setting the url to an empty string is enough for isShare to report false, because
        // TextUtils.isEmpty treats empty and null alike.
        getData().shareUrl = "";
    }

    public String getTitle() {
        return getData().name;
    }

    public String getId() {
        return getData().id;
    }

    public String getUrl() {
        return getData().shareUrl;
    }

    /**
     * Counts the creator, each member whose confirmStatus is 1 and every third-party user, and
     * returns 0 when the data or its creator is missing; for example, a creator, three members of
     * whom two are confirmed, and one third-party user give 4.
     */
    public int getJoinMemberCount() {
        int count = 0;

        if (getData() != null && getData().createAccount != null) {
            ++count;

            if (getData().members != null) {
                for (ScheduleUser user : getData().members) {
                    if (user.confirmStatus == 1) {
                        ++count;
                    }
                }
            }

            if (getData().thirdPartyUsers != null) {
                count += getData().thirdPartyUsers.size();
            }
        }

        return count;
    }

    /**
     * Unlike getJoinMemberCount, counts every member whatever their status and adds email users
     * even when there is no data; the example above plus two email users gives 1+3+1+2 = 7.
     */
    public int getAllMembersCount() {
        int count = 0;
        if (getData() != null && getData().createAccount != null) {
            ++count;
            if (getData().members != null) {
                count += getData().members.size();
            }
            if (getData().thirdPartyUsers != null) {
                count += getData().thirdPartyUsers.size();
            }
        }
        if (mEmailUsers != null) {
            count += mEmailUsers.size();
        }
        return count;
    }

    public List<ScheduleUser> getMembers() {
        List<ScheduleUser> users = null;
        if (getData() != null && getData().members != null) {
            users = getData().members;
        }
        return users;
    }

    public List<ScheduleUser> getConfrimedMembers() {
        List<ScheduleUser> users = new ArrayList<ScheduleUser>();
        if (getData() != null && getData().members != null) {
            for (ScheduleUser scheduleUser : getData().members) {
                if (scheduleUser.confirmStatus == 1) {
                    users.add(scheduleUser);
                }
            }
        }
        return users;
    }

    /**
     * 日程转任务获取参与者
     *
     * @param currentUser 当前用户，不计入参与者
     */
    public ArrayList<Contact> getJoinMembersToTask(CurUser currentUser) {
        ArrayList<Contact> contacts = new ArrayList<Contact>();

        // Requires the data and its creator to be set; the creator is added first unless their
        // contactId matches the current user's.
        if (!getData().createAccount.contactId.equals(currentUser.contactId)) {
            contacts.add(getData().createAccount);
        }

        if (getData() != null && getData().members != null) {
            for (ScheduleUser user : getData().members) {
                if (user.confirmStatus == 1) {
                    if (!user.contactId.equals(currentUser.contactId)) {
                        Contact contact = new Contact();
                        // Confirmed members who are not the current user are added as they are, in
                        // list order, after the creator.
                        contacts.add(user);
                    }
                }
            }
        }

        return contacts;
    }

    public String getStartTime() {
        String date = "";

        if (getData() != null) {
            date = getData().beginDate;
        }

        return date;
    }

    public String getEndTime() {
        String date = "";

        if (getData() != null) {
            date = getData().endDate;
        }

        return date;
    }

    public String getAddress() {
        String addr = "";

        if (getData() != null) {
            addr = getData().address;
        }

        return addr;
    }

    public boolean isRecur() {
        return getData() != null && getData().isRecurring;
    }

    public boolean isChildCalendar() {
        return getData() != null && getData().isIndependentSubEvent;
    }

    public void updateChildCalendar() {
        // Marks the data as an independent sub-event only for a recurring entry where
        // selectAllCalendar was called with false; for example, after selectAllCalendar(false)
        // this call sets the flag and isChildCalendar then returns true.
        if (getData() != null && isRecur() && isSelectRecur()
                && !isAllCalendar()) {
            getData().isIndependentSubEvent = true;
        }
    }

    public int getReminderType() {
        int type = 0;

        if (getData() != null) {
            type = getData().reminderType;
        }

        return type;
    }

    public void setReminderType(int type) {
        getData().reminderType = type;
    }

    public int getRemindTime() {
        int time = 0;

        if (getData() != null) {
            time = getData().remindTime;
        }

        return time;
    }

    public void setRemindTime(int time) {
        getData().remindTime = time;
    }

    public ScheduleCategory getScheduleCategory() {
        // Builds a new ScheduleCategory from the data's category fields on each call, so editing
        // the returned object leaves the data unchanged.
        ScheduleCategory category = new ScheduleCategory();
        category.categoryId = getData().categoryId;
        category.categoryName = getData().categoryName;
        category.color = getData().color;
        return category;
    }

    public boolean isAllDay() {
        return getData() != null && getData().isAllDay;
    }

    public String getDes() {
        String des = "";
        if (getData() != null) {
            des = getData().description;
        }
        return des;
    }

    public int getColor() {
        int color = 99;
        if (getData() != null) {
            color = getData().color;
        }
        return color;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the wrapped data, so this equals another wrapper holding equal data and also a
        // bare ScheduleDetail equal to its data; any other object goes to the base equals.
        if (o instanceof ScheduleDetailVM) {
            return getData().equals(((ScheduleDetailVM) o).getData());
        } else if (o instanceof ScheduleDetail) {
            return getData().equals(o);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int getType() {
        // Returns 4 only when data exists, is not from a task and roleInThisEvent is exactly 2;
        // every other case, including missing data, gives 2.
        if (getData() != null && !getData().isFromTask && getData().roleInThisEvent == 2) {
            return 4;
        }
        return 2;
    }

    public boolean isNone() {
        return getData().roleInThisEvent == 0;
    }

    protected ScheduleDetailVM(Parcel in) {
        // The base class fields are read first, then this class's fields in the order
        // writeToParcel writes them; a new field must go in at the same position on both sides.
        super(in);
        this.mIsAllCalendar = in.readByte() != 0;
        this.mIsSelectRecur = in.readByte() != 0;
        this.mIsUnconfirmed = in.readByte() != 0;
        this.mRecurTime = in.readString();
        this.mIsNeedConfirm = in.readByte() != 0;
        this.mRefused = in.readByte() != 0;
        this.mAccepted = in.readByte() != 0;
        this.mEmailUsers = in.createTypedArrayList(ScheduleEmailUser.CREATOR);
        this.mT = in.readParcelable(ScheduleDetail.class.getClassLoader());
        this.mIsSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.mIsAllCalendar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsSelectRecur ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsUnconfirmed ? (byte) 1 : (byte) 0);
        dest.writeString(this.mRecurTime);
        dest.writeByte(this.mIsNeedConfirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRefused ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAccepted ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mEmailUsers);
        dest.writeParcelable(this.mT, flags);
        dest.writeByte(this.mIsSelected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleDetailVM> CREATOR = new Creator<ScheduleDetailVM>() {
        @Override
        public ScheduleDetailVM createFromParcel(Parcel source) {
            return new ScheduleDetailVM(source);
        }

        @Override
        public ScheduleDetailVM[] newArray(int size) {
            return new ScheduleDetailVM[size];
        }
    };

    public ScheduleDetailVM() {
    }
}
