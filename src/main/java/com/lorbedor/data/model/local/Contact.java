/*
 * Holds one contact as it arrives in several JSON shapes and as it is stored locally, and passes
 * it between components as a Parcelable. Gson's alternate names let differently named server keys
 * fill the same field. Identity rests on contactId alone, sorting uses the cached initial and then
 * the names, and contains gives a substring search. The Parcel constructor, readFromParcel and
 * writeToParcel share one fixed field order, so adding a field means changing all three the same
 * way.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.util.PinYinUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 联系人
 */

public class Contact extends BaseDbModel implements Comparable<Contact> {

    /**
     * Gson accepts any of the listed keys; if a payload carries more than one, the last one
     * processed wins.
     */
    @SerializedName(value = "account_id", alternate = {"accountId", "AccountId"})
    public String contactId;

    @SerializedName("companyId")
    public String companyId;

    @SerializedName(value = "fullname", alternate = {"fullName", "accountName", "full_name", "name", "Fullname"})
    public String fullName;

    @SerializedName("en_full_name")
    public String enFullName;

    @SerializedName(value = "mobile_phone", alternate = {"mobilePhone"})
    public String mobilePhone;

    @SerializedName("email")
    public String email;

    @SerializedName(value = "avatar", alternate = {"Avatar"})
    public String avatar;

    @SerializedName("company_name")
    public String companyName;

    @SerializedName("project_company_name")
    public String projectCompanyName;

    @SerializedName("profession")
    public String profession;

    @SerializedName("project_profession")
    public String projectProfession;

    @SerializedName(value = "department", alternate = {"departName"})
    public String department;

    @SerializedName("mobile_name")
    public String mobileName;

    /**
     * Holds one of the values in Status.
     */
    @SerializedName("status")
    public int status; //状态：1 正常; 2 离职; 3 未激活

    /**
     * -2 is not among the FriendStatus values, so a contact whose JSON has no friend_status keeps
     * a value that none of those constants match.
     */
    @SerializedName("friend_status")
    public int friendStatus = -2;//好友状态，见 FriendStatus

    @SerializedName("message")
    public String message;

    @SerializedName("create_time")
    public String createTime;

    /**
     * Filled by updateInitial, or lazily by getInitialUpperCase; compareTo orders contacts by it
     * first.
     */
    @SerializedName("initial")
    public String initial;

    @SerializedName("isSelected")
    public boolean isSelected;

    @SerializedName("isShield")
    public boolean isShield;

    @SerializedName("is_private_mobile")
    public boolean isPrivateMobile;

    @SerializedName("is_private_email")
    public boolean isPrivateEmail;

    @SerializedName(value = "role_id", alternate = "roleId")
    public String roleId;

    @SerializedName(value = "role_name", alternate = "roleName")
    public String roleName;

    @SerializedName("originId")
    public String originId;

    @SerializedName("originType")
    public int originType;

    @SerializedName("roleType")
    public int roleType;

    @SerializedName("is_hr_visible")
    public boolean isHrVisible;

    @SerializedName("appId")
    public String appId;

    @SerializedName("appName")
    public String appName;

    /**
     * These have no SerializedName, so Gson maps them by their Java names; they travel at the end
     * of the Parcel.
     */
    public boolean isCharger;
    public boolean isAdmin;
    public boolean isMember;
    public AccountStatusInfo statusInfo;//状态更新

    public @interface Status {
        int NORMAL = 1;
        int RESIGNED = 2;
        int UNACTIVE = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FriendStatus {
        int NORMAL = 1;
        int APPLIED = 0;
        int IGNORED = 2;
        int REFUSED = 3;
        int DELETED = -1;
    }

    public Contact() {}

    /**
     * Reads the superclass part first, then these fields in exactly the order writeToParcel writes
     * them. Each boolean comes as one byte, where nonzero means true.
     */
    protected Contact(Parcel in) {
        super(in);
        contactId = in.readString();
        companyId = in.readString();
        fullName = in.readString();
        enFullName = in.readString();
        mobilePhone = in.readString();
        email = in.readString();
        avatar = in.readString();
        companyName = in.readString();
        projectCompanyName = in.readString();
        profession = in.readString();
        projectProfession = in.readString();
        department = in.readString();
        mobileName = in.readString();
        status = in.readInt();
        friendStatus = in.readInt();
        message = in.readString();
        createTime = in.readString();
        initial = in.readString();
        isSelected = in.readByte() != 0;
        isShield = in.readByte() != 0;
        isPrivateMobile = in.readByte() != 0;
        isPrivateEmail = in.readByte() != 0;
        roleId = in.readString();
        roleName = in.readString();
        originId = in.readString();
        originType = in.readInt();
        roleType = in.readInt();
        isHrVisible = in.readByte() != 0;
        appId = in.readString();
        appName = in.readString();
        isCharger = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        isMember = in.readByte() != 0;
        statusInfo = in.readParcelable(AccountStatusInfo.class.getClassLoader());
    }

    /**
     * 根据名字更新首字母，没有名字时为 #
     */
    public void updateInitial() {
        // fullName is preferred, then enFullName, then "#", so a contact with no name at all sorts
        // after every lettered initial in compareTo.
        if (!TextUtils.isEmpty(fullName)) {
            initial = PinYinUtil.getInitial(fullName);
        } else if (!TextUtils.isEmpty(enFullName)) {
            initial = PinYinUtil.getInitial(enFullName);
        } else {
            initial = "#";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Contact)) {
            return false;
        }
        // Two contacts with null ids are equal, but a null id and an empty id are not. hashCode
        // stays consistent by giving null 0.
        return TextUtils.equals(contactId, ((Contact) obj).contactId);
    }

    @Override
    public int hashCode() {
        return contactId == null ? 0 : contactId.hashCode();
    }

    @Override
    public int compareTo(Contact another) {
        // 首字母按照顺序排列
        if (!TextUtils.isEmpty(initial) && !TextUtils.isEmpty(another.initial) && !initial.equals(another.initial)) {
            if ("#".equals(initial)) {
                return 1;
            }
            if ("#".equals(another.initial)) {
                return -1;
            }
            return initial.compareTo(another.initial);
        }

        // 首字母相同按照名字排列
        if (!TextUtils.isEmpty(fullName) && !TextUtils.isEmpty(another.fullName)) {
            return fullName.compareTo(another.fullName);
        } else if (!TextUtils.isEmpty(enFullName) && !TextUtils.isEmpty(another.enFullName)) {
            return enFullName.compareTo(another.enFullName);
        } else if (!TextUtils.isEmpty(enFullName)) {
            return 1;
        } else if (!TextUtils.isEmpty(another.enFullName)) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Caches an initial computed from fullName only, without the enFullName or # fallback that
     * updateInitial has.
     */
    public String getInitialUpperCase() {
        if (TextUtils.isEmpty(initial)) {
            initial = PinYinUtil.getInitial(fullName);
        }
        return initial.toUpperCase();
    }

    public boolean contains(String key) {
        // An empty or null key matches every contact. Otherwise a case-sensitive substring match
        // in any of the seven listed fields is enough.
        return TextUtils.isEmpty(key) ||
                ((!TextUtils.isEmpty(fullName) && fullName.contains(key)) ||
                        (!TextUtils.isEmpty(enFullName) && enFullName.contains(key)) ||
                        (!TextUtils.isEmpty(department) && department.contains(key)) ||
                        (!TextUtils.isEmpty(profession) && profession.contains(key)) ||
                        (!TextUtils.isEmpty(mobilePhone) && mobilePhone.contains(key)) ||
                        (!TextUtils.isEmpty(email) && email.contains(key)) ||
                        (!TextUtils.isEmpty(companyName) && companyName.contains(key)));
    }

    /**
     * Reads only this class's fields, starting at contactId, so the Parcel must already be
     * positioned past the superclass part.
     */
    public void readFromParcel(Parcel in) {
        contactId = in.readString();
        companyId = in.readString();
        fullName = in.readString();
        enFullName = in.readString();
        mobilePhone = in.readString();
        email = in.readString();
        avatar = in.readString();
        companyName = in.readString();
        projectCompanyName = in.readString();
        profession = in.readString();
        projectProfession = in.readString();
        department = in.readString();
        mobileName = in.readString();
        status = in.readInt();
        friendStatus = in.readInt();
        message = in.readString();
        createTime = in.readString();
        initial = in.readString();
        isSelected = in.readByte() != 0;
        isShield = in.readByte() != 0;
        isPrivateMobile = in.readByte() != 0;
        isPrivateEmail = in.readByte() != 0;
        roleId = in.readString();
        roleName = in.readString();
        originId = in.readString();
        originType = in.readInt();
        roleType = in.readInt();
        isHrVisible = in.readByte() != 0;
        appId = in.readString();
        appName = in.readString();
        isCharger = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        isMember = in.readByte() != 0;
        statusInfo = in.readParcelable(AccountStatusInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part is written first so that super(in) in the constructor reads it back
        // first.
        super.writeToParcel(dest, flags);
        dest.writeString(contactId);
        dest.writeString(companyId);
        dest.writeString(fullName);
        dest.writeString(enFullName);
        dest.writeString(mobilePhone);
        dest.writeString(email);
        dest.writeString(avatar);
        dest.writeString(companyName);
        dest.writeString(projectCompanyName);
        dest.writeString(profession);
        dest.writeString(projectProfession);
        dest.writeString(department);
        dest.writeString(mobileName);
        dest.writeInt(status);
        dest.writeInt(friendStatus);
        dest.writeString(message);
        dest.writeString(createTime);
        dest.writeString(initial);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isShield ? 1 : 0));
        dest.writeByte((byte) (isPrivateMobile ? 1 : 0));
        dest.writeByte((byte) (isPrivateEmail ? 1 : 0));
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(originId);
        dest.writeInt(originType);
        dest.writeInt(roleType);
        dest.writeByte((byte) (isHrVisible ? 1 : 0));
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeByte((byte) (isCharger ? 1 : 0));
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeByte((byte) (isMember ? 1 : 0));
        // A null statusInfo is written as null and read back as null.
        dest.writeParcelable(statusInfo, flags);
    }

    /**
     * Android looks up this static field by name to rebuild contacts and contact arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
