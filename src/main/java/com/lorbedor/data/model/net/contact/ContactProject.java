/*
 * Models a project entry from the contact API. Gson fills the outer fields and a nested project
 * card, and the card holds department, job and department-to-jobs lists. The card's display
 * helpers join list names with semicolons and fall back to single-string fields when a list is
 * null or empty. Each class here copies itself through an Android Parcel by writing fields in a
 * fixed sequence that its Parcel constructor reads back in exactly that sequence, so any field
 * added or reordered must change both sides together. isUseMultiJobs and getPersonalFieldList read
 * state set by Gson or restored from a parcel.
 */
package com.lorbedor.data.model.net.contact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.CompanyJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactProject implements Parcelable {

    /**
     * Card details for one project. The single-string mDepartment and mJob serve as fallbacks for
     * the show helpers when the matching lists are null or empty.
     */
    public static class ProjectCard implements Parcelable {

        @SerializedName("project_id")
        public String mProjectId;

        @SerializedName("company_name")
        public String mCompanyName;

        @SerializedName("department")
        public String mDepartment;

        /**
         * Multiple departments; when non-empty, this list takes precedence over mDepartment in
         * getDepartmentShow.
         */
        @SerializedName("departments")
        public List<ContactDepartment> mDepartments;

        @SerializedName("job")
        public String mJob;

        /**
         * Multiple jobs; when non-empty, this list takes precedence over mJob in getJobsShow,
         * which reads each entry's job_name.
         */
        @SerializedName("jobs")
        public List<CompanyJob> jobs;

        @SerializedName("job_number")
        public String mJobNumber;

        @SerializedName("work_site")
        public String mWorkSite;

        @SerializedName("contact_phone")
        public String mContactPhone;
        /**
         * This flag plus a non-null department_job_infos makes isUseMultiJobs true. It travels
         * through a parcel as a single byte.
         */
        @SerializedName("use_multi_jobs")
        public boolean use_multi_jobs;

        /**
         * Pairs one department with the jobs held in it, both as IdNameMap entries.
         */
        public static class DepartmentJobInfo implements Parcelable {

            @SerializedName("department")
            public IdNameMap department;

            @SerializedName("jobs")
            public List<IdNameMap> jobs;

            /**
             * Joins each job's name with semicolons, so jobs named A and B give "A;B" and a single
             * job gives just its name. A null or empty list gives the empty string.
             */
            public String getJobsShow() {
                String jobsShow = "";
                StringBuilder builder = new StringBuilder();
                if (jobs != null && !jobs.isEmpty()) {
                    for (int i = 0; i < jobs.size(); i++) {
                        // The separator goes before every entry except the first, so no trailing
                        // semicolon appears.
                        if (i > 0) {
                            builder.append(";");
                        }
                        builder.append(jobs.get(i).name);
                    }
                    jobsShow = builder.toString();
                }

                return jobsShow;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The department is written as a Parcelable and the jobs as a typed list. The
                // Parcel constructor reads them back in this order, using IdNameMap's class loader
                // and CREATOR.
                dest.writeParcelable(this.department, flags);
                dest.writeTypedList(this.jobs);
            }

            public DepartmentJobInfo() {
            }

            protected DepartmentJobInfo(Parcel in) {
                this.department = in.readParcelable(IdNameMap.class.getClassLoader());
                this.jobs = in.createTypedArrayList(IdNameMap.CREATOR);
            }

            public static final Parcelable.Creator<DepartmentJobInfo> CREATOR = new Parcelable.Creator<DepartmentJobInfo>() {
                @Override
                public DepartmentJobInfo createFromParcel(Parcel source) {
                    return new DepartmentJobInfo(source);
                }

                @Override
                public DepartmentJobInfo[] newArray(int size) {
                    return new DepartmentJobInfo[size];
                }
            };
        }

        /**
         * Department-to-jobs groups; isUseMultiJobs checks only whether this list is null.
         */
        @SerializedName("department_job_infos")
        public List<DepartmentJobInfo> department_job_infos;


        /**
         * Starts from mDepartment and replaces it with the semicolon-joined department names when
         * mDepartments has entries. For example, departments Sales and Ops give "Sales;Ops". A
         * null or empty list returns mDepartment unchanged, which may itself be null.
         */
        public String getDepartmentShow() {
            String departmentShow = mDepartment;
            StringBuilder builder = new StringBuilder();
            if (mDepartments != null && !mDepartments.isEmpty()) {
                for (int i = 0; i < mDepartments.size(); i++) {
                    if (i > 0) {
                        builder.append(";");
                    }
                    builder.append(mDepartments.get(i).department_name);
                }
                departmentShow = builder.toString();
            }

            return departmentShow;
        }

        /**
         * Joins the same way as getDepartmentShow, but over each job's job_name and falling back
         * to mJob, so two jobs X and Y give "X;Y".
         */
        public String getJobsShow() {
            String jobsShow = mJob;
            StringBuilder builder = new StringBuilder();
            if (jobs != null && !jobs.isEmpty()) {
                for (int i = 0; i < jobs.size(); i++) {
                    if (i > 0) {
                        builder.append(";");
                    }
                    builder.append(jobs.get(i).job_name);
                }
                jobsShow = builder.toString();
            }

            return jobsShow;
        }

        /**
         * Refills this instance in place, using the same field order as writeToParcel and the
         * Parcel constructor. A list written as null comes back as null from createTypedArrayList.
         */
        public void readFromParcel(Parcel source) {
            mProjectId = source.readString();
            mCompanyName = source.readString();
            mDepartment = source.readString();
            mDepartments = source.createTypedArrayList(ContactDepartment.CREATOR);
            mJob = source.readString();
            jobs = source.createTypedArrayList(CompanyJob.CREATOR);
            mJobNumber = source.readString();
            mWorkSite = source.readString();
            mContactPhone = source.readString();
            department_job_infos = source.createTypedArrayList(DepartmentJobInfo.CREATOR);
            use_multi_jobs = source.readByte() != 0;
        }


        public ProjectCard() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format: the Parcel constructor and readFromParcel read
         * these eleven values in the same sequence. A mismatch would shift every later read onto
         * the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mProjectId);
            dest.writeString(this.mCompanyName);
            dest.writeString(this.mDepartment);
            dest.writeTypedList(this.mDepartments);
            dest.writeString(this.mJob);
            dest.writeTypedList(this.jobs);
            dest.writeString(this.mJobNumber);
            dest.writeString(this.mWorkSite);
            dest.writeString(this.mContactPhone);
            dest.writeTypedList(this.department_job_infos);
            // The boolean is stored as one byte, and the reading side treats any nonzero byte as
            // true.
            dest.writeByte(this.use_multi_jobs ? (byte) 1 : (byte) 0);
        }

        protected ProjectCard(Parcel in) {
            this.mProjectId = in.readString();
            this.mCompanyName = in.readString();
            this.mDepartment = in.readString();
            this.mDepartments = in.createTypedArrayList(ContactDepartment.CREATOR);
            this.mJob = in.readString();
            this.jobs = in.createTypedArrayList(CompanyJob.CREATOR);
            this.mJobNumber = in.readString();
            this.mWorkSite = in.readString();
            this.mContactPhone = in.readString();
            this.department_job_infos = in.createTypedArrayList(DepartmentJobInfo.CREATOR);
            this.use_multi_jobs = in.readByte() != 0;
        }

        public static final Creator<ProjectCard> CREATOR = new Creator<ProjectCard>() {
            @Override
            public ProjectCard createFromParcel(Parcel source) {
                return new ProjectCard(source);
            }

            @Override
            public ProjectCard[] newArray(int size) {
                return new ProjectCard[size];
            }
        };
    }


    @SerializedName("sub_domain")
    public String mSubDomain;

    @SerializedName("logo")
    public String mLogo;

    @SerializedName("user_num")
    public int mUserNum;

    @SerializedName("last_day")
    public String mLastDay;

    @SerializedName("expire_date")
    public String mExpireDate;

    @SerializedName("status")
    public int mStatus;

    @SerializedName("is_admin")
    public boolean mIsAdmin;

    @SerializedName("is_create")
    public boolean mIsCreate;

    @SerializedName("is_have_subordinate")
    public boolean mIsHaveSubordinate;

    @SerializedName("project_code")
    public String mProjectCode;

    /**
     * Nested card. isUseMultiJobs dereferences it directly, so it must be set before that method
     * is called.
     */
    @SerializedName("project_card")
    public ProjectCard mProjectCard;

    @SerializedName("project_status")
    public int mProjectStatus;

    @SerializedName("project_id")
    public String mProjectId;

    @SerializedName("company_name")
    public String mCompanyName;

    @SerializedName("personal_field_list")
    public List<PersonalFieldTypeOrder> personalFieldList;

    /**
     * True only when the card's flag is set and department_job_infos is non-null. An empty but
     * non-null list still counts as true.
     */
    public boolean isUseMultiJobs() {
        return mProjectCard.use_multi_jobs && mProjectCard.department_job_infos != null;
    }

    /**
     * Sorts the stored list in place by each entry's order value before returning it, so callers
     * share the reordered list. Collections.sort is stable, so entries with equal order keep their
     * relative position. A null list is returned as null.
     */
    public List<PersonalFieldTypeOrder> getPersonalFieldList() {
        if (personalFieldList != null) {
            Collections.sort(personalFieldList);
        }
        return personalFieldList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the outer fields in a fixed sequence that starts with mLogo rather than following
     * declaration order. The Parcel constructor must read exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mLogo);
        dest.writeInt(this.mUserNum);
        dest.writeString(this.mLastDay);
        dest.writeString(this.mExpireDate);
        dest.writeInt(this.mStatus);
        dest.writeByte(this.mIsAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsCreate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsHaveSubordinate ? (byte) 1 : (byte) 0);
        dest.writeString(this.mSubDomain);
        dest.writeString(this.mProjectCode);
        // The card writes itself through its own writeToParcel, and a null card reads back as
        // null.
        dest.writeParcelable(this.mProjectCard, flags);
        dest.writeInt(this.mProjectStatus);
        dest.writeString(this.mProjectId);
        dest.writeString(this.mCompanyName);
        // The personal field list goes out as a generic list through writeList and is read back
        // element by element with readList.
        dest.writeList(this.personalFieldList);
    }

    public ContactProject() {
    }

    protected ContactProject(Parcel in) {
        this.mLogo = in.readString();
        this.mUserNum = in.readInt();
        this.mLastDay = in.readString();
        this.mExpireDate = in.readString();
        this.mStatus = in.readInt();
        this.mIsAdmin = in.readByte() != 0;
        this.mIsCreate = in.readByte() != 0;
        this.mIsHaveSubordinate = in.readByte() != 0;
        this.mSubDomain = in.readString();
        this.mProjectCode = in.readString();
        // ProjectCard's class loader lets readParcelable locate the card's CREATOR.
        this.mProjectCard = in.readParcelable(ProjectCard.class.getClassLoader());
        this.mProjectStatus = in.readInt();
        this.mProjectId = in.readString();
        this.mCompanyName = in.readString();
        // The list is created before readList fills it, so a list that was null when written is
        // restored as an empty list rather than null.
        this.personalFieldList = new ArrayList<>();
        in.readList(this.personalFieldList, PersonalFieldTypeOrder.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContactProject> CREATOR = new Parcelable.Creator<ContactProject>() {
        @Override
        public ContactProject createFromParcel(Parcel source) {
            return new ContactProject(source);
        }

        @Override
        public ContactProject[] newArray(int size) {
            return new ContactProject[size];
        }
    };
}
