/*
 * Holds an app id, a worksheet id, a component value and a report flag for a widget's
 * configuration, and can be passed through a Parcel. The three strings are written and read back
 * in the same order.
 */
package com.lorbedor.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetConfigureInfo implements Parcelable {
    public String mAppId;
    public String mWorkSheetId;
    public String mComponentValue;
    /**
     * Only the three strings go through the Parcel, so this flag is false in any copy rebuilt by
     * CREATOR.
     */
    public boolean isWorkSheetReport;

    public WidgetConfigureInfo() {

    }

    public WidgetConfigureInfo(String mAppId, String mWorkSheetId, String mComponentValue) {
        this.mAppId = mAppId;
        this.mWorkSheetId = mWorkSheetId;
        this.mComponentValue = mComponentValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor; reordering either side
     * swaps field values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAppId);
        dest.writeString(this.mWorkSheetId);
        dest.writeString(this.mComponentValue);
    }

    protected WidgetConfigureInfo(Parcel in) {
        this.mAppId = in.readString();
        this.mWorkSheetId = in.readString();
        this.mComponentValue = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances, through the protected Parcel constructor, when it
     * reads this type from a Parcel.
     */
    public static final Creator<WidgetConfigureInfo> CREATOR =
            new Creator<WidgetConfigureInfo>() {
                @Override
                public WidgetConfigureInfo createFromParcel(Parcel source) {
                    return new WidgetConfigureInfo(source);
                }

                @Override
                public WidgetConfigureInfo[] newArray(int size) {
                    return new WidgetConfigureInfo[size];
                }
            };

}
