/*
 * Holds one company (here called a project) the user belongs to, as read from JSON by Gson and
 * passed between Android components as a Parcelable. Status constants in companyStatus drive the
 * state checks and the sort order in compareTo, and a sentinel id marks a pseudo-company for the
 * user's friends that always sorts ahead of real companies. The display name comes from
 * getCompanyNameByLang, which prefers a per-language entry in mCompanyLangInfos over the plain
 * companyName. Identity rests only on companyId, and the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them; the nested CompanyCard holds the user's card in
 * that company.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.model.net.app.CompanyLangInfo;
import com.lorbedor.data.util.OemUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 公司 model
 */
public class Company extends BaseDbModel implements Comparable<Company> {

    /**
     * The numeric values are not the display priority; getCompanyStatusSort maps them to ranks.
     * With SOURCE retention the annotation is only a marker in source, and nothing checks values
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int TRIAL = 0;
        int WAIT_OPEN = 1;
        int USING = 2;
        int WAIT_CHARGE = 3;
        int CANCEL = 4;
    }

    /**
     * Sentinel companyId for the friends pseudo-company: the one-argument constructor sets it,
     * isMyFriendCompany tests for it and compareTo puts it first.
     */
    public static final String MY_FRIEND_COMPANY = "project_mine";

    @SerializedName("timestamp")
    public String timestamp;

    /**
     * Kept private so reads go through getCompanyName, which may swap in a language-specific name;
     * Gson fills it from either "companyName" or "company_name".
     */
    @SerializedName(alternate = {"company_name"}, value = "companyName")
    private String companyName;

    @SerializedName("create_time")
    public String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getContactSize() {
        return contactSize;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Not mapped by a SerializedName annotation; it travels through the Parcel as the last value
     * written.
     */
    private long contactSize;

    public void setContactSize(long contactSize) {
        this.contactSize = contactSize;
    }

    public Company() {
    }

    /**
     * Gson fills this from "projectId" or "project_id"; equals and hashCode compare only this
     * field.
     */
    @SerializedName(alternate = {"project_id"}, value = "projectId")
    public String companyId;
    /**
     * Holds one of the Status values; an unset int stays 0, which is Status.TRIAL, so such a
     * company counts as enabled.
     */
    @Status
    @SerializedName("project_status")
    public int companyStatus;
    //用户数量
    @SerializedName("user_num")
    public int userNum;

    @SerializedName("project_area")
    public String companyArea;

    @SerializedName("sort_key")
    public int sortKey;
    @SerializedName("last_day")
    public String lastDay;
    @SerializedName("expire_date")
    public String expireDate;

    @SerializedName("status")
    public int status;

    @SerializedName("is_admin")
    public boolean isAdmin;

    @SerializedName("logo")
    public String avatar;

    //是否有成员
    @SerializedName("is_have_subordinate")
    public boolean isHaveSubordinate;

    //公司二级域名
    @SerializedName("sub_domain")
    public String subDomain;

    @SerializedName("project_code")
    public String companyCode;

    @SerializedName("is_create")
    public boolean isCreate;

    @SerializedName("contact_ts")
    public String contact_ts;

    @SerializedName("enabled_watermark")
    public boolean enabled_watermark;

    /**
     * Filled from either "licenseType" or "license_type".
     */
    @SerializedName(alternate = {"license_type"}, value = "licenseType")
    public int license_type;
    //未读消息数量
    public int unreadCount;
    //只有管理员可以创建应用
    @SerializedName("only_manager_create_app")
    public boolean mOnlyManagerCreateApp;

    /**
     * May be null when the JSON omits it; canSearchRow checks for null before using it.
     */
    @SerializedName("license_version")
    public LicenseVersion mLicenseVersion;

    // 当前用户在该公司的名片信息
    @SerializedName("project_card")
    public CompanyCard companyCard;

    //是否选中
    public boolean isSelected;

    /**
     * Per-language names; while null, getCompanyNameByLang returns companyName unchanged.
     */
    public List<CompanyLangInfo> mCompanyLangInfos;

    public Company(String companyId, String companyName) {
        this.companyId = companyId;
        this.companyName = companyName;
        // Companies built here start as USING, so they count as enabled and rank first among real
        // companies.
        companyStatus = Status.USING;
    }

    public String getCompanyName() {
        // Uses the language currently held in OemUtils, so the same object can return different
        // names after that language changes.
        return getCompanyNameByLang(OemUtils.getInstance().lang);
    }

    public String getCompanyNameByLang(int lang) {
        // Example: with lang 2 and an entry of langType 2 whose first map holds value "Acme", the
        // result is "Acme"; if that value is empty or missing, or the entry has no maps,
        // companyName is returned.
        String companyNameResult = null;
        if (mCompanyLangInfos != null) {
            companyNameResult = companyName;
            for (CompanyLangInfo companyLangInfo : mCompanyLangInfos) {
                if (companyLangInfo.langType == lang) {
                    if (companyLangInfo.mNameDatas != null && companyLangInfo.mNameDatas.size() > 0) {
                        HashMap<String, String> nameData = companyLangInfo.mNameDatas.get(0);
                        if (nameData.containsKey("value") && !TextUtils.isEmpty(nameData.get("value"))) {
                            companyNameResult = nameData.get("value");
                        }
                    }
                    // Stops at the first entry with a matching language even when it gave no
                    // usable name; later entries for the same language are never checked.
                    break;
                }
            }
        } else {
            companyNameResult = this.companyName;
        }
        return companyNameResult;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Company(String companyName) {
        // A company built only from a name gets the friends sentinel id, so isMyFriendCompany is
        // true for it.
        this(MY_FRIEND_COMPANY, companyName);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Company)) {
            return false;
        }
        Company that = (Company) obj;
        // Only companyId decides equality, so two objects for one company are equal even when
        // their other fields differ; two null ids are also equal.
        if (!TextUtils.equals(this.companyId, that.companyId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return companyId == null ? 0 : companyId.hashCode();
    }

    public boolean isEnabled() {
        // True for TRIAL or USING only; WAIT_OPEN, WAIT_CHARGE, CANCEL and unknown values are
        // false.
        return companyStatus == Status.TRIAL
                || companyStatus == Status.USING;
    }

    public boolean isNormalOrFree() {
        // Adds the two waiting states to isEnabled, so only CANCEL and unknown status values
        // return false.
        return isEnabled()
                || companyStatus == Status.WAIT_CHARGE
                || companyStatus == Status.WAIT_OPEN;
    }

    @Override
    public int compareTo(Company another) {
        // The friends sentinel wins before status is compared, so it sorts ahead of every real
        // company.
        if (TextUtils.equals(MY_FRIEND_COMPANY, companyId)) {
            return -1;
        }
        if (TextUtils.equals(MY_FRIEND_COMPANY, another.companyId)) {
            return 1;
        }
        // Equal status gives 0, so a stable sort such as Collections.sort keeps the incoming order
        // within one status.
        if (companyStatus == another.companyStatus) {
            return 0;
        }
        // Example: USING (rank 1) against WAIT_OPEN (rank 4) gives 1 - 4 = -3, so the company in
        // use sorts first.
        return getCompanyStatusSort() - another.getCompanyStatusSort();
    }

    public boolean isMyFriendCompany() {
        // A null or empty id counts as the friends company too, not only the sentinel value.
        return TextUtils.isEmpty(companyId) || TextUtils.equals(MY_FRIEND_COMPANY, companyId);
    }

    /**
     * 为了排序
     * 正常 > 试用 > 等待续费 > 等待开通 > 被封存 > 未知
     */
    private int getCompanyStatusSort() {
        // Ranks from first to last: USING 1, TRIAL 2, WAIT_CHARGE 3, WAIT_OPEN 4, CANCEL 5, and 6
        // for any value outside Status.
        switch (companyStatus) {
            case Status.TRIAL:
                return 2;
            case Status.USING:
                return 1;
            case Status.WAIT_OPEN:
                return 4;
            case Status.WAIT_CHARGE:
                return 3;
            case Status.CANCEL:
                return 5;
            default:
                return 6;
        }
    }

    //是否为免费：等待开通或等待交钱
    public boolean isFree() {
        // True only for WAIT_CHARGE or WAIT_OPEN, the two waiting states.
        boolean isFree = companyStatus == Status.WAIT_CHARGE
                || companyStatus == Status.WAIT_OPEN;
        return isFree;
    }

    /**
     * 公司为正常使用状态且授权版本 >= V2
     */
    public boolean canSearchRow() {
        return companyStatus == Status.USING && mLicenseVersion != null &&
                mLicenseVersion.getVersionIdV2Int() >= 2;
    }

    public boolean isFreeNeedCheckCert() {
        // The free states plus TRIAL; USING and CANCEL return false.
        return isFree()
                || companyStatus == Status.TRIAL;
    }

    protected Company(Parcel in) {
        // The base class reads its part first, then each field in exactly the order writeToParcel
        // wrote it; one field out of order shifts every later read. Booleans come back from single
        // bytes, nonzero meaning true.
        super(in);
        timestamp = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        userNum = in.readInt();
        lastDay = in.readString();
        expireDate = in.readString();
        companyStatus = in.readInt();
        companyArea = in.readString();
        status = in.readInt();
        isAdmin = in.readByte() != 0;
        avatar = in.readString();
        sortKey = in.readInt();
        isHaveSubordinate = in.readByte() != 0;
        subDomain = in.readString();
        companyCode = in.readString();
        isCreate = in.readByte() != 0;
        // Each nested Parcelable is read with its own class loader so its CREATOR can be found.
        mLicenseVersion = in.readParcelable(LicenseVersion.class.getClassLoader());
        companyCard = in.readParcelable(CompanyCard.class.getClassLoader());
        contact_ts = in.readString();
        enabled_watermark = in.readByte() != 0;
        license_type = in.readInt();
        isSelected = in.readByte() != 0;
        unreadCount = in.readInt();
        mOnlyManagerCreateApp = in.readByte() != 0;
        create_time = in.readString();
        // A list written as null by writeTypedList comes back as null here, keeping the plain-name
        // fallback in getCompanyNameByLang.
        mCompanyLangInfos = in.createTypedArrayList(CompanyLangInfo.CREATOR);
        contactSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the layout the Parcel constructor reads; add new fields at the
        // same position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(timestamp);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeInt(userNum);
        dest.writeString(lastDay);
        dest.writeString(expireDate);
        dest.writeInt(companyStatus);
        dest.writeString(companyArea);
        dest.writeInt(status);
        dest.writeByte(isAdmin ? (byte) 1 : (byte) 0);
        dest.writeString(avatar);
        dest.writeInt(sortKey);
        dest.writeByte(isHaveSubordinate ? (byte) 1 : (byte) 0);
        dest.writeString(subDomain);
        dest.writeString(companyCode);
        dest.writeByte(isCreate ? (byte) 1 : (byte) 0);
        dest.writeParcelable(mLicenseVersion, flags);
        dest.writeParcelable(companyCard, flags);
        dest.writeString(contact_ts);
        dest.writeByte(enabled_watermark ? (byte) 1 : (byte) 0);
        dest.writeInt(license_type);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(unreadCount);
        dest.writeByte(mOnlyManagerCreateApp ? (byte) 1 : (byte) 0);
        dest.writeString(create_time);
        dest.writeTypedList(mCompanyLangInfos);
        dest.writeLong(contactSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a Company, and arrays of them, from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    /**
     * 公司名片 model
     */
    public static class CompanyCard extends BaseModel implements Parcelable {

        /**
         * Starts as a random UUID, so a card created locally has a distinct id; Gson calls the
         * no-argument constructor and then overwrites it with the JSON "id" when present.
         */
        @SerializedName("id")
        public String id = UUID.randomUUID().toString();

        @SerializedName("project_id")
        public String companyId;

        @SerializedName("company_name")
        public String companyName;

        // 所在部门名称
        @SerializedName("department")
        public String department;

        @SerializedName("job")
        public String job;

        @SerializedName("job_number")
        public String jobNumber;

        @SerializedName("work_site")
        public String workSite;

        @SerializedName("contact_phone")
        public String contactPhone;

        // 选择的部门
        public String departmentId;

        @SerializedName("departments")
        public ArrayList<CompanyDepartment> mDepartments;

        public CompanyCard() {
        }

        /**
         * Reads in the same order as this class's writeToParcel; unlike Company, nothing is read
         * for the base class.
         */
        protected CompanyCard(Parcel in) {
            id = in.readString();
            companyId = in.readString();
            companyName = in.readString();
            department = in.readString();
            job = in.readString();
            jobNumber = in.readString();
            workSite = in.readString();
            contactPhone = in.readString();
            departmentId = in.readString();
            mDepartments = in.createTypedArrayList(CompanyDepartment.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(companyId);
            dest.writeString(companyName);
            dest.writeString(department);
            dest.writeString(job);
            dest.writeString(jobNumber);
            dest.writeString(workSite);
            dest.writeString(contactPhone);
            dest.writeString(departmentId);
            dest.writeTypedList(mDepartments);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<CompanyCard> CREATOR = new Parcelable.Creator<CompanyCard>() {
            @Override
            public CompanyCard createFromParcel(Parcel in) {
                return new CompanyCard(in);
            }

            @Override
            public CompanyCard[] newArray(int size) {
                return new CompanyCard[size];
            }
        };
    }

}
