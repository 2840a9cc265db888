/*
 * Holds a number chart's values with its display, axis and style settings, and passes the whole
 * tree through a Parcel. DisplaySetup, YAxis and ReportStyle are nested Parcelables, each with its
 * own CREATOR; the outer class writes DisplaySetup and ReportStyle with writeParcelable and the
 * YAxis list with writeTypedList, and reads them back in the same order. Gson maps mReportStyle
 * from the JSON key "style" and the other fields by their names.
 */
package com.lorbedor.data.model.net.worksheet.report;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of a number chart: the value, the value to compare with and how to show them.
 */
public class WorkSheetReportDetail implements Parcelable {

    public int normType;
    public String name;
    public String yaxisName;
    public double number;
    public double contrastNumber;
    public DisplaySetup displaySetup;
    /**
     * Declared as List, but the parcel constructor fills it with an ArrayList from
     * createTypedArrayList.
     */
    public List<YAxis> yAxisList;
    @SerializedName("style")
    public ReportStyle mReportStyle;

    public WorkSheetReportDetail() {
    }

    /**
     * Order must match writeToParcel: normType, name, yaxisName, number, contrastNumber,
     * displaySetup, yAxisList, mReportStyle; the two doubles take eight bytes each, so a shifted
     * read would garble every later field.
     */
    protected WorkSheetReportDetail(Parcel in) {
        this.normType = in.readInt();
        this.name = in.readString();
        this.yaxisName = in.readString();
        this.number = in.readDouble();
        this.contrastNumber = in.readDouble();
        // Each nested Parcelable is read with its own class loader so its CREATOR can be found; a
        // null written by writeParcelable comes back as null.
        this.displaySetup = in.readParcelable(DisplaySetup.class.getClassLoader());
        this.yAxisList = in.createTypedArrayList(YAxis.CREATOR);
        this.mReportStyle = in.readParcelable(ReportStyle.class.getClassLoader());
    }

    /**
     * Carries only the contrastType code and writes it as one int.
     */
    public static class DisplaySetup implements Parcelable {
        public int contrastType;

        public DisplaySetup() {
        }

        /**
         * Reads the single int that writeToParcel writes.
         */
        protected DisplaySetup(Parcel in) {
            this.contrastType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.contrastType);
        }

        public static final Creator<DisplaySetup> CREATOR = new Creator<DisplaySetup>() {
            @Override
            public DisplaySetup createFromParcel(Parcel source) {
                return new DisplaySetup(source);
            }

            @Override
            public DisplaySetup[] newArray(int size) {
                return new DisplaySetup[size];
            }
        };
    }

    /**
     * Number format of a y axis: ydot decimals, magnitude the unit (see
     * WorkSheetReportUtils.formatValueMagnitude), suffix the unit text and fixType 1 to put it
     * before the number.
     */
    public static class YAxis implements Parcelable {
        public String ydot;
        public int magnitude;
        public String suffix;
        public int fixType;

        public YAxis() {
        }

        /**
         * Reads ydot, magnitude, suffix, fixType in the order writeToParcel writes them; ydot is a
         * string here, not a number.
         */
        protected YAxis(Parcel in) {
            this.ydot = in.readString();
            this.magnitude = in.readInt();
            this.suffix = in.readString();
            this.fixType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ydot);
            dest.writeInt(this.magnitude);
            dest.writeString(this.suffix);
            dest.writeInt(this.fixType);
        }

        public static final Creator<YAxis> CREATOR = new Creator<YAxis>() {
            @Override
            public YAxis createFromParcel(Parcel source) {
                return new YAxis(source);
            }

            @Override
            public YAxis[] newArray(int size) {
                return new YAxis[size];
            }
        };
    }

    /**
     * Carries the chart's font size as one int, read and written in a single step.
     */
    public static class ReportStyle implements Parcelable {
        public int fontSize;

        public ReportStyle() {
        }

        protected ReportStyle(Parcel in) {
            this.fontSize = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.fontSize);
        }

        public static final Creator<ReportStyle> CREATOR = new Creator<ReportStyle>() {
            @Override
            public ReportStyle createFromParcel(Parcel source) {
                return new ReportStyle(source);
            }

            @Override
            public ReportStyle[] newArray(int size) {
                return new ReportStyle[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the parcel constructor's order; yAxisList is written as a count then
     * each axis, or -1 when it is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.normType);
        dest.writeString(this.name);
        dest.writeString(this.yaxisName);
        dest.writeDouble(this.number);
        dest.writeDouble(this.contrastNumber);
        dest.writeParcelable(this.displaySetup, flags);
        dest.writeTypedList(this.yAxisList);
        dest.writeParcelable(this.mReportStyle, flags);
    }

    public static final Creator<WorkSheetReportDetail> CREATOR = new Creator<WorkSheetReportDetail>() {
        @Override
        public WorkSheetReportDetail createFromParcel(Parcel source) {
            return new WorkSheetReportDetail(source);
        }

        @Override
        public WorkSheetReportDetail[] newArray(int size) {
            return new WorkSheetReportDetail[size];
        }
    };
}
