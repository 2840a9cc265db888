/*
 * Carries a project's folder id and name and passes them through a Parcel. The parcel constructor
 * reads the two strings in the order writeToParcel writes them, id then name; ProjectDetail
 * extends this class and relies on these two strings coming first.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task project as the project list shows it.
 */
public class Project implements Parcelable {

    public String folder_id;
    public String folder_name;

    public Project() {
    }

    protected Project(Parcel in) {
        this.folder_id = in.readString();
        this.folder_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folder_id);
        dest.writeString(this.folder_name);
    }

    public static final Creator<Project> CREATOR = new Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel source) {
            return new Project(source);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };
}
