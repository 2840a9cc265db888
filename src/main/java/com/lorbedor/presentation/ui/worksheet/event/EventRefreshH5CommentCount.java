/*
 * Bundles a sheet id, a row id and a topic count, exposed through getters and setters, and moves
 * them through an Android Parcel. writeToParcel writes the two strings and then the int, and both
 * readers follow that order, so the count must stay last unless all three methods are changed
 * together.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventRefreshH5CommentCount implements Parcelable {
    private String sheetId;
    private String rowId;
    /**
     * A plain int, so it defaults to 0 and has no null state. The constructor and the setter
     * accept any value, including negatives.
     */
    private int topicCount;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public EventRefreshH5CommentCount(String sheetId, String rowId, int topicCount) {
        this.sheetId=sheetId;
        this.rowId=rowId;
        this.topicCount=topicCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sheetId);
        dest.writeString(this.rowId);
        // Written as a 4-byte int after the two strings, and readInt must meet it at this same
        // position.
        dest.writeInt(this.topicCount);
    }

    /**
     * Overwrites all three fields of an existing object, while the Parcel constructor does the
     * same for a new one.
     */
    public void readFromParcel(Parcel source) {
        this.sheetId = source.readString();
        this.rowId = source.readString();
        this.topicCount = source.readInt();
    }

    protected EventRefreshH5CommentCount(Parcel in) {
        this.sheetId = in.readString();
        this.rowId = in.readString();
        this.topicCount = in.readInt();
    }

    public static final Creator<EventRefreshH5CommentCount> CREATOR = new Creator<EventRefreshH5CommentCount>() {
        @Override
        public EventRefreshH5CommentCount createFromParcel(Parcel source) {
            return new EventRefreshH5CommentCount(source);
        }

        @Override
        public EventRefreshH5CommentCount[] newArray(int size) {
            return new EventRefreshH5CommentCount[size];
        }
    };
}
