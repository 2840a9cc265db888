/*
 * Represents one job title that sorts by its pinYin initial and then by name, and that passes
 * between Android components as a Parcelable, writing and reading job_id, job_name and pinYin in
 * that order.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A job title of an organisation.
 */
public class CompanyJob implements Comparable<CompanyJob>, Parcelable {

    public String job_id;
    public String job_name;
    public String pinYin;

    public CompanyJob() {
    }

    protected CompanyJob(Parcel in) {
        this.job_id = in.readString();
        this.job_name = in.readString();
        this.pinYin = in.readString();
    }

    /**
     * By initials ("#" last), then by name.
     */
    @Override
    public int compareTo(CompanyJob another) {
        // A null pinYin or job_name counts as an empty string, which sorts before any letter. The
        // comparison is case-sensitive by character code, so "a" comes after "Z". Example: "#"
        // against "B" returns 1, and two jobs both under "B" fall through to comparing job_name.
        String a = pinYin != null ? pinYin : "";
        String b = another.pinYin != null ? another.pinYin : "";
        if (!a.equals(b)) {
            if ("#".equals(a)) {
                return 1;
            }
            if ("#".equals(b)) {
                return -1;
            }
            return a.compareTo(b);
        }
        String n1 = job_name != null ? job_name : "";
        String n2 = another.job_name != null ? another.job_name : "";
        return n1.compareTo(n2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.job_id);
        dest.writeString(this.job_name);
        dest.writeString(this.pinYin);
    }

    public static final Creator<CompanyJob> CREATOR = new Creator<CompanyJob>() {
        @Override
        public CompanyJob createFromParcel(Parcel source) {
            return new CompanyJob(source);
        }

        @Override
        public CompanyJob[] newArray(int size) {
            return new CompanyJob[size];
        }
    };
}
