/*
 * Carries a project template's id and name and parcels them as two strings, id first. The parcel
 * constructor reads them back in that order, so the two methods must change together.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A template for a new task project.
 */
public class ProjectTemplate implements Parcelable {

    public String templateId;
    public String templateName;

    public ProjectTemplate() {
    }

    protected ProjectTemplate(Parcel in) {
        // Null strings survive the round trip, because Parcel keeps null through writeString and
        // readString.
        templateId = in.readString();
        templateName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(templateId);
        dest.writeString(templateName);
    }

    public static final Creator<ProjectTemplate> CREATOR = new Creator<ProjectTemplate>() {
        @Override
        public ProjectTemplate createFromParcel(Parcel source) {
            return new ProjectTemplate(source);
        }

        @Override
        public ProjectTemplate[] newArray(int size) {
            return new ProjectTemplate[size];
        }
    };
}
