/*
 * Holds a contact's profile as parsed by Gson from JSON, with nested lists of jobs, educations and
 * projects and a grade, and can also be built from a local Contact. Each nested type writes and
 * reads its own fields through a Parcel, and ContactCard writes them inside its own Parcel after
 * its scalar fields. The Parcel constructor and readFromParcel both read the sequence that
 * writeToParcel writes. Any field added to one of the three must therefore be added to all three
 * at the same position.
 */
package com.lorbedor.data.model.net.contact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactCard implements Parcelable{
    /**
     * Leaves every field at its default null, zero or false.
     */
    public ContactCard() {
    }

    /**
     * Copies only the identity, contact and privacy fields from the given Contact. Birthday,
     * status, gender, social ids, lists and grade stay at their defaults, and a null contact
     * throws NullPointerException.
     */
    public ContactCard(Contact contact) {
        this.accountId = contact.contactId;
        // friendStatus is set to the constant 1 rather than taken from the contact.
        this.friendStatus = 1;
        this.fullName = contact.fullName;
        this.enFullName = contact.enFullName;
        this.avatar = contact.avatar;
        this.companyName = contact.companyName;
        this.profession = contact.profession;
        this.isPrivateMobile = contact.isPrivateMobile;
        this.isPrivateEmail = contact.isPrivateEmail;
        this.mobilePhone = contact.mobilePhone;
        this.email = contact.email;
    }

    @SerializedName("full_name")
    public String fullName;
    @SerializedName("en_full_name")
    public String enFullName;
    @SerializedName("mobile_phone")
    public String mobilePhone;
    @SerializedName("email")
    public String email;
    /**
     * The JSON key birth maps to the field birthday.
     */
    @SerializedName("birth")
    public String birthday;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("status")
    public int status;
    @SerializedName("sns_sina") public String sns_sina;
    @SerializedName("sns_linked_in") public String sns_linked_in;
    @SerializedName("wei_xin") public String wei_xin;
    @SerializedName("gender")
    public int gender;
    @SerializedName("profession")
    public String profession;
    @SerializedName("friend_status")
    public int friendStatus;
    /**
     * Shield and privacy flags are JSON booleans; in a Parcel each becomes one byte.
     */
    @SerializedName("is_shield")
    public boolean isShield;
    @SerializedName("is_private_mobile")
    public boolean isPrivateMobile;
    @SerializedName("is_private_email")
    public boolean isPrivateEmail;

    @SerializedName("portal_values") public ArrayList<MKeyValue> portalValues;
    /**
     * jobs, educations and projects stay null when their keys are absent from the JSON.
     */
    @SerializedName("jobs")
    public List<Jobs> jobs;
    @SerializedName("educations")
    public List<Educations> educations;
    @SerializedName("projects")
    public List<ContactProject> projects;
    /**
     * The grade is parsed from the nested JSON object under the key grade.
     */
    @SerializedName("grade")
    public Grade mGrade;

    /**
     * One job entry from the jobs array, with dates kept as the strings the JSON supplies.
     */
    public static class Jobs implements Parcelable {
        @SerializedName("auto_id")
        public int autoId;
        @SerializedName("company_name")
        public String companyName;
        @SerializedName("job")
        public String job;
        @SerializedName("start_date")
        public String startDate;
        @SerializedName("end_date")
        public String endDate;
        @SerializedName("des")
        public String des;

        public Jobs() {
        }

        /**
         * Reads autoId, des, endDate, companyName, startDate, job; this is not declaration order
         * but it matches writeToParcel below.
         */
        protected Jobs(Parcel in) {
            this.autoId = in.readInt();
            this.des = in.readString();
            this.endDate = in.readString();
            this.companyName = in.readString();
            this.startDate = in.readString();
            this.job = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the same six values in the order the protected constructor reads them.
            dest.writeInt(this.autoId);
            dest.writeString(this.des);
            dest.writeString(this.endDate);
            dest.writeString(this.companyName);
            dest.writeString(this.startDate);
            dest.writeString(this.job);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Jobs> CREATOR = new Creator<Jobs>() {
            @Override
            public Jobs createFromParcel(Parcel source) {
                return new Jobs(source);
            }

            @Override
            public Jobs[] newArray(int size) {
                return new Jobs[size];
            }
        };
    }

    /**
     * One education entry from the educations array, with dates kept as strings.
     */
    public static class Educations implements Parcelable {
        @SerializedName("auto_id")
        public int autoId;
        @SerializedName("school_name")
        public String schoolName;
        @SerializedName("lesson")
        public String lesson;
        @SerializedName("education")
        public String education;
        @SerializedName("start_date")
        public String startDate;
        @SerializedName("end_date")
        public String endDate;

        public Educations() {
        }

        /**
         * Reads in the order autoId, lesson, endDate, schoolName, startDate, education, matching
         * writeToParcel exactly.
         */
        protected Educations(Parcel in) {
            this.autoId = in.readInt();
            this.lesson = in.readString();
            this.endDate = in.readString();
            this.schoolName = in.readString();
            this.startDate = in.readString();
            this.education = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same six values in the same order as the protected constructor reads them.
            dest.writeInt(this.autoId);
            dest.writeString(this.lesson);
            dest.writeString(this.endDate);
            dest.writeString(this.schoolName);
            dest.writeString(this.startDate);
            dest.writeString(this.education);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Educations> CREATOR = new Creator<Educations>() {
            @Override
            public Educations createFromParcel(Parcel source) {
                return new Educations(source);
            }

            @Override
            public Educations[] newArray(int size) {
                return new Educations[size];
            }
        };
    }

    /**
     * Project card fields, all strings, written and read in declaration order.
     */
    public static class ProjectCards implements Parcelable {
        @SerializedName("project_id")
        public String projectId;
        @SerializedName("company_name")
        public String companyName;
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

        public ProjectCards() {}

        protected ProjectCards(Parcel in) {
            this.projectId = in.readString();
            this.companyName = in.readString();
            this.department = in.readString();
            this.job = in.readString();
            this.jobNumber = in.readString();
            this.workSite = in.readString();
            this.contactPhone = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // projectId comes first, and the protected constructor must read the seven strings in
            // this order.
            dest.writeString(this.projectId);
            dest.writeString(this.companyName);
            dest.writeString(this.department);
            dest.writeString(this.job);
            dest.writeString(this.jobNumber);
            dest.writeString(this.workSite);
            dest.writeString(this.contactPhone);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProjectCards> CREATOR = new Creator<ProjectCards>() {
            @Override
            public ProjectCards createFromParcel(Parcel source) {
                return new ProjectCards(source);
            }

            @Override
            public ProjectCards[] newArray(int size) {
                return new ProjectCards[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings come first, then status and friendStatus as ints, then three flags as single
        // bytes; the readers depend on this exact sequence.
        dest.writeString(this.fullName);
        dest.writeString(this.enFullName);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.email);
        dest.writeString(this.birthday);
        dest.writeString(this.accountId);
        dest.writeString(this.avatar);
        dest.writeString(this.companyName);
        dest.writeString(this.profession);
        dest.writeInt(this.status);
        dest.writeInt(this.friendStatus);
        dest.writeByte(this.isShield ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrivateMobile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrivateEmail ? (byte) 1 : (byte) 0);
        // writeTypedList stores a length and then each element through its own writeToParcel. A
        // null list is written as a marker, so the reader gets null back rather than an empty
        // list.
        dest.writeTypedList(this.jobs);
        dest.writeTypedList(this.educations);
        dest.writeTypedList(this.projects);
        // writeParcelable records the Grade class name before its fields, which is why the readers
        // pass a class loader to readParcelable.
        dest.writeParcelable(this.mGrade, flags);
        // gender and the three social ids come after the grade, so their read position depends on
        // everything before them.
        dest.writeInt(this.gender);
        dest.writeString(this.wei_xin);
        dest.writeString(this.sns_linked_in);
        dest.writeString(this.sns_sina);
    }

    /**
     * Refills an existing instance from a Parcel and overwrites every parceled field. It repeats
     * the Parcel constructor's sequence and must be kept in step with it.
     */
    public void readFromParcel(Parcel source) {
        this.fullName = source.readString();
        this.enFullName = source.readString();
        this.mobilePhone = source.readString();
        this.email = source.readString();
        this.birthday = source.readString();
        this.accountId = source.readString();
        this.avatar = source.readString();
        this.companyName = source.readString();
        this.profession = source.readString();
        this.status = source.readInt();
        this.friendStatus = source.readInt();
        this.isShield = source.readByte() != 0;
        this.isPrivateMobile = source.readByte() != 0;
        this.isPrivateEmail = source.readByte() != 0;
        // Each list is rebuilt with its element type's CREATOR; projects use ContactProject's.
        this.jobs = source.createTypedArrayList(ContactCard.Jobs.CREATOR);
        this.educations = source.createTypedArrayList(ContactCard.Educations.CREATOR);
        this.projects =  source.createTypedArrayList(ContactProject.CREATOR);
        // Grade's class loader lets readParcelable resolve the class name written by
        // writeParcelable.
        this.mGrade = source.readParcelable(Grade.class.getClassLoader());
        this.gender = source.readInt();
        this.wei_xin = source.readString();
        this.sns_linked_in = source.readString();
        this.sns_sina = source.readString();
    }

    /**
     * CREATOR uses this to build a new card from a Parcel in writeToParcel's order.
     */
    protected ContactCard(Parcel in) {
        this.fullName = in.readString();
        this.enFullName = in.readString();
        this.mobilePhone = in.readString();
        this.email = in.readString();
        this.birthday = in.readString();
        this.accountId = in.readString();
        this.avatar = in.readString();
        this.companyName = in.readString();
        this.profession = in.readString();
        this.status = in.readInt();
        this.friendStatus = in.readInt();
        this.isShield = in.readByte() != 0;
        this.isPrivateMobile = in.readByte() != 0;
        this.isPrivateEmail = in.readByte() != 0;
        this.jobs = in.createTypedArrayList(ContactCard.Jobs.CREATOR);
        this.educations = in.createTypedArrayList(ContactCard.Educations.CREATOR);
        this.projects = in.createTypedArrayList(ContactProject.CREATOR);
        this.mGrade = in.readParcelable(ContactCard.Grade.class.getClassLoader());
        this.gender = in.readInt();
        this.wei_xin = in.readString();
        this.sns_linked_in = in.readString();
        this.sns_sina = in.readString();
    }

    /**
     * Lets Android rebuild a card, or an array of cards, on the receiving side of a Parcel.
     */
    public static final Parcelable.Creator<ContactCard> CREATOR = new Parcelable.Creator<ContactCard>() {
        @Override
        public ContactCard createFromParcel(Parcel source) {
            return new ContactCard(source);
        }

        @Override
        public ContactCard[] newArray(int size) {
            return new ContactCard[size];
        }
    };

    /**
     * A score value and its name from the grade JSON object, parceled as int then string.
     */
    public static class Grade implements Parcelable {
        @SerializedName("score_value")
        public int mScoreValue;
        @SerializedName("score_name")
        public String mScoreName;

        public Grade() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two values, int then string, mirrored by the Parcel constructor below.
            dest.writeInt(this.mScoreValue);
            dest.writeString(this.mScoreName);
        }

        protected Grade(Parcel in) {
            this.mScoreValue = in.readInt();
            this.mScoreName = in.readString();
        }

        /**
         * Rebuilds a Grade through its Parcel constructor; readParcelable finds this field on the
         * Grade class.
         */
        public static final Parcelable.Creator<ContactCard.Grade> CREATOR = new Parcelable.Creator<ContactCard.Grade>() {
            @Override
            public ContactCard.Grade createFromParcel(Parcel source) {
                return new ContactCard.Grade(source);
            }

            @Override
            public ContactCard.Grade[] newArray(int size) {
                return new ContactCard.Grade[size];
            }
        };
    }
}
