/*
 * Models a section of an app: its worksheets, nested child sections and three UI state flags
 * (shrunk, selected, expanded), filled from JSON and passed between components as a Parcelable.
 * Sections form a tree, since childAppSections holds more AppSection objects that are written and
 * read recursively through the same CREATOR.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import java.util.ArrayList;

/**
 * A group of worksheets/pages of an app (may hold child groups).
 */
public class AppSection implements Parcelable {

    public String appSectionId;
    public String name;
    @SerializedName("workSheetInfo")
    public ArrayList<AppWorkSheet> mAppWorkSheets;
    public ArrayList<AppSection> childAppSections;
    public boolean isListShrink;
    public boolean isSelected;
    public boolean isExpend;

    public AppSection() {
    }

    /**
     * Field order here must match writeToParcel exactly: two strings, two typed lists, then three
     * flag bytes. A list written as null comes back as null, not as an empty list.
     */
    protected AppSection(Parcel in) {
        this.appSectionId = in.readString();
        this.name = in.readString();
        this.mAppWorkSheets = in.createTypedArrayList(AppWorkSheet.CREATOR);
        this.childAppSections = in.createTypedArrayList(AppSection.CREATOR);
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        this.isListShrink = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.isExpend = in.readByte() != 0;
    }

    /**
     * A copy of the section with the same id, name and flags and new, empty lists, so a caller
     * can fill in a filtered set of worksheets without touching the original.
     */
    public static AppSection getNewAppSection(AppSection section) {
        AppSection newSection = new AppSection();
        newSection.appSectionId = section.appSectionId;
        newSection.name = section.name;
        newSection.isListShrink = section.isListShrink;
        newSection.isSelected = section.isSelected;
        newSection.isExpend = section.isExpend;
        newSection.mAppWorkSheets = new ArrayList<>();
        newSection.childAppSections = new ArrayList<>();
        return newSection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appSectionId);
        dest.writeString(this.name);
        dest.writeTypedList(this.mAppWorkSheets);
        dest.writeTypedList(this.childAppSections);
        dest.writeByte(this.isListShrink ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpend ? (byte) 1 : (byte) 0);
    }

    public static final Creator<AppSection> CREATOR = new Creator<AppSection>() {
        @Override
        public AppSection createFromParcel(Parcel source) {
            return new AppSection(source);
        }

        @Override
        public AppSection[] newArray(int size) {
            return new AppSection[size];
        }
    };
}
